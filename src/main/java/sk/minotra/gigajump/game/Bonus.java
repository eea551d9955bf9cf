/*
 * Manages the single collectible bonus sprite (paintBonus) and the effect flags that other game
 * code reads. createBonus picks a type, places the sprite at a random spot above the screen clear
 * of platforms, and stores the type in spriteFrame. On pickup, startBonusActivity reads that type
 * back, sets the matching flags and starts a timer for timed types. run() is called each tick: it
 * pulls coins toward the player, applies shop upgrades once after shopFinish is set, and ends a
 * timed effect once its duration has passed. reInitPictures must run before createBonus or
 * setBonusPosition, because both index typeImages.
 */
package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Image;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.util.RandomNum;
import sk.minotra.gigajump.util.Rectangle;

/*
 * Game bonuses
 */
public class Bonus
{
	public static final int BONUS_FREQ = 3;
	/**
	 * Sizes bonusTime and bounds the random type in setBonusType. reInitPictures supplies exactly
	 * 15 images, one for each type from 0 to 14.
	 */
	private static final int ALL_TYPE = 15;	
	/**
	 * Start time in milliseconds of the current timed effect. A value of 0L means no timer, so
	 * run() skips checkTime. It is static, so every instance shares it.
	 */
	public static long tmpTime;
	public static final int NO_BONUS = -1;
	public static final int MAGNET = 0;
	public static final int DIAMOND = 1;
	public static final int LONGEST_JUMP = 2;
	public static final int SHIELD  = 3;
	public static final int PARACHUTE = 4;
	public static final int PARACHUTE_SLOW = 5;
	public static final int ROCKET  = 5;
	public static final int SUPER_POWER  = 6;
	public static final int PLAYER_BLINK = 7;
	public static final int PLAYER_CONTROL = 8;
	public static final int HEAVY = 9;
	public static final int VULCANO = 10;
	public static final int BIGGEST = 11;
	public static final int SMALLER = 12;
	public static final int HELICOPT = 13;
	public static final int HIDE_BONUS = 14;

	/**
	 * Has the same value as PLAYER_CONTROL, so listing it in a type pool adds that type.
	 */
	public static final int HEAVY_FAST = 8;
	public static final int START_ROCKET = 160;
	
	public final int PLAYER_BLINK_PERIOD = 500;
	public static final int BIGGEST_MOVE = -8;
	public static final int BONUS_DURATION = 4000;	
	/**
	 * Duration in milliseconds for each type, indexed by the type constant. Every type starts at
	 * BONUS_DURATION, SMALLER gets 6000, and shop levels 2 and 3 raise some types to 7000 or
	 * 10000.
	 */
	private int[] bonusTime = new int[ALL_TYPE];
	private int BONUS_TIME_MEDIUM = 7000;
	private int BONUS_TIME_FULL = 10000;
	/**
	 * These static speeds are overwritten by updateBonusActivity according to shop level.
	 */
	public static int HELICOP_SPEED = 60; 
	public static int ROCKET_SPEED = 80; 
	public static int ROCKET_SUPERPOWER = 100; 
	public final int LONGEST_JUMP_BASIC = 5;
	public final int LONGEST_JUMP_MEDIUM = 10;
	public final int LONGEST_JUMP_FULL = 15;
	public final int MAGNET_BASIC = 2;
	public final int MAGNET_MEDIUM = 3;
	public final int MAGNET_FULL = 5;
	public final int HELICOP_SPEED_BASIC = 60;
	public final int HELICOP_SPEED_MEDIUM = 80;
	public final int HELICOP_SPEED_FULL = 100;
	public final int ROCKET_SPEED_BASIC = 80;
	public final int ROCKET_SPEED_MEDIUM = 100;
	public final int ROCKET_SPEED_FULL = 120;
	public final int SUPERPOWER_SPEED_BASIC = 100;
	public final int SUPERPOWER_SPEED_MEDIUM = 120; 
	public final int SUPERPOWER_SPEED_FULL = 140;
	public final int SHOP_NO = 0; 
	public final int SHOP_FIRST_LEVEL = 1;
	public final int SHOP_SECOND_LEVEL = 2; 
	public final int SHOP_THIRD_LEVEL = 3;
	public final int MAGNET_SUPER = 10;

	public static final int DIAMOND_SPEED = 50;
	/**
	 * Changed to 10 or 15 by shop levels 2 and 3 of Shop.BOOTS.
	 */
	public static int LONGEST_INCREMENT = 5;
	/**
	 * Purchased level for each shop item, indexed by Shop constants: 0 means not bought, and 1 to
	 * 3 are the levels compared below. The constructor allocates it.
	 */
	public static int[] bonusShoping;
	/**
	 * When true, the next run() applies the shop levels once, and updateBonusActivity clears it
	 * again.
	 */
	public static boolean shopFinish = false;
	public static boolean biggest = false;
	//bonuses activity
	public boolean magnet = false;
	/**
	 * Pixels that each coin moves per axis per tick while the magnet is on.
	 */
	public int magnetPower = MAGNET_BASIC;
	public boolean diamond = false;
	public boolean longest = false;
	public boolean shield = false;
	public boolean parachute = false;
	public boolean rocket = false;
	public boolean superPower = false;
	public boolean helicop = false; 
	public boolean blink = false;
	public boolean playerControl = false;
	public boolean smaller = false;
	public boolean vulcano = false;
	public boolean heavy =false;
	public boolean combo = false;

	//easy bonuses
	public static int[] bonusEasy = {DIAMOND,PLAYER_BLINK,HEAVY};
	// medium bonuses
	public int[] bonusMedium = {DIAMOND,HEAVY,HEAVY_FAST,HIDE_BONUS,SMALLER};
	// hard bonuses
	public int[] bonusHard = {DIAMOND,PLAYER_BLINK,HEAVY,HEAVY_FAST,HIDE_BONUS,SMALLER,VULCANO};
	/**
	 * The effect now running, used as the index into bonusTime. It is NO_BONUS when nothing runs.
	 */
	private int activeType;
	/**
	 * The type shown on the sprite waiting to be collected, as opposed to the type already active.
	 */
	private int createType;
	private PaintArea recArea[];
	private Rectangle recPlayer;
	private Image[] typeImages;
	private PaintArea paintBonus;
	
	/**
	 * Leaves typeImages null, so reInitPictures must follow before any bonus is created.
	 */
	Bonus()
	{
		paintBonus = new PaintArea();
		paintBonus.recArea.setInvisible();
		for(int i=0;i<bonusTime.length;i++)
		bonusTime[i] = BONUS_DURATION;
		// SMALLER lasts 4000 + 2000 = 6000 ms.
		bonusTime[SMALLER] += 2000;
		MainCanvas.trace("bonusShoping new");
		bonusShoping = new int[Shop.ALL_NONCONSUM];
		MainCanvas.trace("setNoBonusType");
		setNoBonusType();
	}
	
	public int getActiveBonusTime()
	{
		return bonusTime[activeType];
	}

	public void reInitPictures()
	{
		MainCanvas.trace("Bonus reInitPictures");
		// The array order must match the type constants 0 to 14, because every lookup indexes this
		// array by type.
		typeImages = new Image[]{Resources.resImgs[Resources.IMG_MAGNET],Resources.resImgs[Resources.IMG_DIAMOND],Resources.resImgs[Resources.IMG_LONGEST_JUMP],Resources.resImgs[Resources.IMG_SHIELD],Resources.resImgs[Resources.IMG_PARACHUTE],
			                     Resources.resImgs[Resources.IMG_ROCKET],Resources.resImgs[Resources.IMG_SUPERPOWER],Resources.resImgs[Resources.IMG_BLINK],Resources.resImgs[Resources.IMG_CONTROL],Resources.resImgs[Resources.IMG_HEAVY],
			                     Resources.resImgs[Resources.IMG_VULCANO],Resources.resImgs[Resources.IMG_BIGGEST],Resources.resImgs[Resources.IMG_SMALLER],Resources.resImgs[Resources.IMG_HELICOP],Resources.resImgs[Resources.IMG_HIDE_BONUS]};
	}
	
	public void finalize()
	{
		MainCanvas.trace("Bonus finalize");
		for(int i=0;i<typeImages.length;i++){
			typeImages[i] = null;
		}		
	}
	
	public PaintArea get()
	{
		MainCanvas.trace("Bonus get()");
		return paintBonus;
	}

	/**
	 * Falls back to DIAMOND when the requested type has no image and a diamond image exists.
	 * Returns false only when positioning was asked for and setBonusPosition fails.
	 */
	public boolean createBonus(int bonusType, boolean setPosition)
	{
		if((typeImages[bonusType] == null) && (typeImages[DIAMOND] != null)) bonusType = DIAMOND;
		setBonusType(bonusType);
		if(setPosition){
			if(!setBonusPosition()){
				return false;
			}
		}
		copyToPaint();
		return true;
	}

	/**
	 * spriteFrame carries the bonus type rather than an animation frame, and getActiveBonusType
	 * reads it back when the bonus is picked up.
	 */
	private void copyToPaint()
	{
		MainCanvas.trace("copyToPaint() in");
		paintBonus.recArea.setVisible();
		paintBonus.recArea.width = typeImages[createType].getWidth();
		paintBonus.recArea.height = typeImages[createType].getHeight();
		if(typeImages[createType] == null){
			MainCanvas.trace("Bonus copy paint null");
		}
		paintBonus.img = typeImages[createType];
		paintBonus.type = PaintArea.TYPE_BONUS;
		paintBonus.spriteFrame = createType;
		MainCanvas.trace("copyToPaint() out");
	}
	
	public void setBonusType(int bonusType)
	{
		if(bonusType == NO_BONUS){
			// NO_BONUS asks for a random type, drawn with bound ALL_TYPE.
			createType = RandomNum.getRandomUInt(ALL_TYPE);
		} else {
			createType = bonusType;
		}
	}
	
	public void setNoBonusType()
	{
		activeType = NO_BONUS;
	}
	
	public int getType()
	{
		return activeType;
	}

	/**
	 * The random bound for x is the screen width minus the image width, so the sprite stays inside
	 * horizontally. y is a value drawn with bound HEIGHT minus HEIGHT, which puts the sprite above
	 * the visible screen. For example, HEIGHT 320 and a draw of 100 give y = -220.
	 */
	public boolean setBonusPosition()
	{
		MainCanvas.trace("setBonusPosition() in ");
		if(typeImages[createType] == null){
			return false;
		}
		paintBonus.recArea.x = RandomNum.getRandomUInt(MainCanvas.WIDTH-typeImages[createType].getWidth());
		paintBonus.recArea.y = RandomNum.getRandomUInt(MainCanvas.HEIGHT)- MainCanvas.HEIGHT;
		setValidPosition();
		paintBonus.recArea.setVisible();
		MainCanvas.trace("setBonusPosition() out");
		return true;
	}
	
	/**
	 * Scans the area list from the start and stops at the first entry whose height is not between
	 * -2*HEIGHT and 0. On each overlap it lifts the bonus by its own image height and checks again
	 * recursively, so it keeps rising until no scanned entry intersects it.
	 */
	public void setValidPosition()
	{
		/* bonus cannot be generated under obstacle or platform.
		 * right position will be checked by intersects method
		 */
		MainCanvas.trace("setValidPosition() in");
		PaintArea recObj[] = Area.getArea();
		for (int i=0;(recObj[i].recArea.height <0) && (recObj[i].recArea.height >-(MainCanvas.HEIGHT<<1));i++){
			if(paintBonus.recArea.intersects(recObj[i].recArea)){
				MainCanvas.trace("get intersect");
				paintBonus.recArea.y -= typeImages[createType].getHeight();
				setValidPosition();
			}
		}
		MainCanvas.trace("setValidPosition() out");
	}
	
	/**
	 * The order is magnet pull, then the one-time shop update, then the timer check. setPlayer
	 * must have been called before the magnet is active, since magnetizm reads recPlayer.
	 */
	public void run(PaintArea a[], Player player)
	{
		recArea = a;
		if(magnet){
			magnetizm();
		}
		if(shopFinish) {
			updateBonusActivity();
		}
		if(tmpTime!=0L) {
			if(checkTime()){
				MainCanvas.trace("checkTime() - true");
				stopBonusActivity(player);
			}
		}
	}
	
	/**
	 * Compares elapsed time with the active type's duration. For example, with tmpTime 10000 and
	 * 4000 ms, it returns true from time 10001 + 4000 onward.
	 */
	public boolean checkTime()
	{
		long curTime = System.currentTimeMillis();
		long timePer = curTime-tmpTime;
		if(timePer>bonusTime[activeType]){ 
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the array unchanged if the item is already present. Otherwise it returns a new array
	 * one element longer with the item last, for example {1,7,9} plus 2 gives {1,7,9,2}. This
	 * keeps repeated shop updates from adding duplicates.
	 */
	public int[] addItemToArray(int[] a,int item)
	{
		MainCanvas.trace("addItemToArray in");
		int[] temp = new int[a.length+1];
		for(int i=0;i<a.length;i++){
			if(a[i] != item){
				temp[i] = a[i];
			} else {
				MainCanvas.trace("addItemToArray item already in array");
				return a; 
			}
		}
		temp[a.length] = item;
		a = null;
		MainCanvas.trace("addItemToArray out");
		return temp;
	}
	
	/**
	 * For each item bought at any level, adds its type to the pools so random and hidden bonuses
	 * can produce it. Level 1 keeps the default strength and duration, while levels 2 and 3 raise
	 * them. SHIELD is added only to the medium and hard pools. bonusEasy is static, so additions
	 * to it reach every instance.
	 */
	public void updateBonusActivity()
	{
		MainCanvas.trace("updateBonusActivity() in");
		if(bonusShoping[Shop.BOOTS]>SHOP_NO){ //longest jump
			bonusEasy = addItemToArray(bonusEasy,LONGEST_JUMP);
			bonusMedium = addItemToArray(bonusMedium,LONGEST_JUMP);
			bonusHard = addItemToArray(bonusHard,LONGEST_JUMP);
			if(bonusShoping[Shop.BOOTS] == SHOP_SECOND_LEVEL){
				LONGEST_INCREMENT = LONGEST_JUMP_MEDIUM;
				bonusTime[LONGEST_JUMP] = BONUS_TIME_MEDIUM;
			}
			if(bonusShoping[Shop.BOOTS] == SHOP_THIRD_LEVEL){
				LONGEST_INCREMENT = LONGEST_JUMP_FULL;
				bonusTime[LONGEST_JUMP] = BONUS_TIME_FULL;
			}
		}
		if(bonusShoping[Shop.SHIELD]>SHOP_NO){ // shield
			bonusMedium = addItemToArray(bonusMedium,SHIELD);
			bonusHard = addItemToArray(bonusHard,SHIELD);
			if(bonusShoping[Shop.SHIELD] == SHOP_SECOND_LEVEL){
				bonusTime[SHIELD] = BONUS_TIME_MEDIUM;
			}
			if(bonusShoping[Shop.SHIELD] == SHOP_THIRD_LEVEL){
				bonusTime[SHIELD] = BONUS_TIME_FULL;
			}
		}
		if(bonusShoping[Shop.MAGNET]>SHOP_NO){ //magnet
			bonusEasy = addItemToArray(bonusEasy,MAGNET);
			bonusMedium = addItemToArray(bonusMedium,MAGNET);
			bonusHard = addItemToArray(bonusHard,MAGNET);
			if(bonusShoping[Shop.MAGNET] == SHOP_SECOND_LEVEL){
				magnetPower = MAGNET_MEDIUM;
				bonusTime[MAGNET] = BONUS_TIME_MEDIUM;
			}
			if(bonusShoping[Shop.MAGNET] == SHOP_THIRD_LEVEL){
				magnetPower = MAGNET_FULL;
				bonusTime[MAGNET] = BONUS_TIME_FULL;
			}
		}
		if(bonusShoping[Shop.HELICOP]>SHOP_NO){ // helicopt
			bonusEasy = addItemToArray(bonusEasy,HELICOPT);
			bonusMedium = addItemToArray(bonusMedium,HELICOPT);
			bonusHard = addItemToArray(bonusHard,HELICOPT);
			if(bonusShoping[Shop.HELICOP] == SHOP_SECOND_LEVEL){
				HELICOP_SPEED = HELICOP_SPEED_MEDIUM;
			}
			if(bonusShoping[Shop.HELICOP] == SHOP_THIRD_LEVEL){
				HELICOP_SPEED = HELICOP_SPEED_FULL;
			}
		}
		if(bonusShoping[Shop.ROCKET]>SHOP_NO){ //rocket
			bonusEasy = addItemToArray(bonusEasy,ROCKET);
			bonusMedium = addItemToArray(bonusMedium,ROCKET);
			bonusHard = addItemToArray(bonusHard,ROCKET);
			if(bonusShoping[Shop.ROCKET] == SHOP_SECOND_LEVEL){
				ROCKET_SPEED = ROCKET_SPEED_MEDIUM;
			}
			if(bonusShoping[Shop.ROCKET] == SHOP_THIRD_LEVEL){
				ROCKET_SPEED = ROCKET_SPEED_FULL;
			}
		}
		if(bonusShoping[Shop.SUPER_POWER]>SHOP_NO){ //super power
			bonusEasy = addItemToArray(bonusEasy,SUPER_POWER);
			bonusMedium = addItemToArray(bonusMedium,SUPER_POWER);
			bonusHard = addItemToArray(bonusHard,SUPER_POWER);
			if(bonusShoping[Shop.SUPER_POWER] == SHOP_SECOND_LEVEL){
				ROCKET_SUPERPOWER = SUPERPOWER_SPEED_MEDIUM;
			}
			if(bonusShoping[Shop.SUPER_POWER] == SHOP_THIRD_LEVEL){
				ROCKET_SUPERPOWER = SUPERPOWER_SPEED_FULL;
			}
		}
		if(bonusShoping[Shop.BIGGER]>SHOP_NO){ //biggest
			bonusEasy = addItemToArray(bonusEasy,BIGGEST);
			bonusMedium = addItemToArray(bonusMedium,BIGGEST);
			bonusHard = addItemToArray(bonusHard,BIGGEST);
			if(bonusShoping[Shop.BIGGER] == SHOP_SECOND_LEVEL){
				bonusTime[BIGGEST] = BONUS_TIME_MEDIUM;
			}
			if(bonusShoping[Shop.BIGGER] == SHOP_THIRD_LEVEL){
				bonusTime[BIGGEST] = BONUS_TIME_FULL;
			}
		}
		if(bonusShoping[Shop.PARACHUTE]>SHOP_NO){ // parachute
			bonusEasy = addItemToArray(bonusEasy,PARACHUTE);
			bonusMedium = addItemToArray(bonusMedium,PARACHUTE);
			bonusHard = addItemToArray(bonusHard,PARACHUTE);
			if(bonusShoping[Shop.PARACHUTE] == SHOP_SECOND_LEVEL){
				bonusTime[PARACHUTE] = BONUS_TIME_MEDIUM;
			}
			if(bonusShoping[Shop.PARACHUTE] == SHOP_THIRD_LEVEL){
				bonusTime[PARACHUTE] = BONUS_TIME_FULL;
			}
		}
		shopFinish = false;
		MainCanvas.trace("updateBonusActivity() out");
	}

	/**
	 * Moves each coin magnetPower pixels toward the player on each axis. The scan ends at the
	 * first area whose y is negative.
	 */
	public void magnetizm()
	{
		MainCanvas.trace("magnetizm() in");
		for(int i=0;recArea[i].recArea.y>=0;i++){
			if (recArea[i].type == PaintArea.TYPE_COINS){
				if(recArea[i].recArea.y > recPlayer.y){
					recArea[i].recArea.y -= magnetPower;
				}
				if(recArea[i].recArea.y < recPlayer.y){
					recArea[i].recArea.y += magnetPower;
				}
				if(recArea[i].recArea.x > recPlayer.x){
					recArea[i].recArea.x -= magnetPower;
				}
				if(recArea[i].recArea.x < recPlayer.x){
					recArea[i].recArea.x += magnetPower;
				}
			}
		}
		MainCanvas.trace("magnetizm() out");
	}
	
	/**
	 * Returns 0 both when entry 0 is visible and when no entry is visible.
	 */
	public int getFirstActive()
	{
		for(int i=0; i<recArea.length;i++){
			if(recArea[i].recArea.getVisibility()){
				return i;
			}
		}
		return 0;
	}
	
	public void setPlayer(Rectangle player)
	{
		recPlayer = player;
	}

	public void setActiveBonusType(PaintArea bonus)
	{
		activeType = getActiveBonusType(bonus);
	}

	public int getActiveBonusType(PaintArea bonus)
	{
		return bonus.spriteFrame;
	}
    
	// true = hidden bonus was replaced by a random easy bonus
	public boolean startBonusActivity(PaintArea bonus, Player player)
	{
		MainCanvas.trace("setBonusActivity(PaintArea obj, Player player)");
		stopBonusActivity(player);
		setActiveBonusType(bonus);
		boolean ret = false;
		paintBonus.recArea.setInvisible();
		tmpTime = 0L;
		// A hidden bonus becomes a random type from bonusEasy, and the method then returns true.
		if(activeType == HIDE_BONUS){
			activeType = bonusEasy[RandomNum.getRandomUInt(bonusEasy.length)];
			ret = true;
		}
		switch(activeType){
			case MAGNET:
				magnet = true;
				if(MainCanvas.soundManager.IsSoundOn()) {
					MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_MAGNET], -1);
				}
				tmpTime = System.currentTimeMillis();
				break;
			case DIAMOND:
				diamond = true;
				break;
			case LONGEST_JUMP:
				longest = true;
				tmpTime = System.currentTimeMillis();
				break;
			case SHIELD:
				shield = true;
				tmpTime = System.currentTimeMillis();
				break;
			case PARACHUTE:
				parachute = true;
				tmpTime = System.currentTimeMillis();
				break;
			case ROCKET:
				MainCanvas.trace("rocket true");
				rocket = true;
				// A rocket also turns the shield on, and stopRocketActivity turns both off.
				shield = true;
				break;
			case HELICOPT:
				helicop = true;
				break;
			case SUPER_POWER:
				superPower = true;
				shield = true;
				magnet = true;
				// Super power also switches on the magnet at strength 10, which
				// stopSuperPowerActivity sets back to MAGNET_BASIC.
				magnetPower = MAGNET_SUPER;
				break;
			case PLAYER_BLINK:
				blink = true;
				tmpTime = System.currentTimeMillis();
				break;
			case PLAYER_CONTROL:
				playerControl = true;
				if(MainCanvas.soundManager.IsSoundOn()) {
					MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_CONTROL], 0);
				}
				tmpTime = System.currentTimeMillis();
				break;
			case HEAVY:
				heavy = true;
				tmpTime = System.currentTimeMillis();
				break;
			case VULCANO:
				Particles.initParticles();
				Particles.resetParticles();
				// Spawns 80 particles on the bottom edge (y = HEIGHT) at random x positions. Each
				// one gets a direction of -1 or 1 from the parity of a random draw.
				for(int i=0;i<80;i++){
					int x = RandomNum.getRandomInt(20);
					int y = RandomNum.getRandomInt(5)-20;
					int direction = ((RandomNum.getRandomUInt(2))%2 == 0)?-1:1;
					int acc = 1;
					Particles.createParticle(RandomNum.getRandomInt(MainCanvas.WIDTH), MainCanvas.HEIGHT, x, y, direction, acc,100);
				}
				vulcano = true;
				Particles.startVulcano();
				tmpTime = System.currentTimeMillis();
				break;
			case BIGGEST:
				biggest = true;
				tmpTime = System.currentTimeMillis();
				break;
			case SMALLER:
				smaller = true;
				tmpTime = System.currentTimeMillis();
				break;
			default:
				MainCanvas.trace("default bonus activeType");
		}
		return ret;
	}
	
	public void stopRocketActivity()
	{
		MainCanvas.trace("stopRocketActivity() rocket false");
		if(MainCanvas.soundManager.IsSoundOn()) {
			MainCanvas.soundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROCKET]);
		}
		rocket = false;
		shield = false;
		setNoBonusType();
		paintBonus.recArea.setInvisible();
	}
    
	public void stopHelicopActivity()
	{
		MainCanvas.trace("stopHelicopActivity()");
		if(MainCanvas.soundManager.IsSoundOn()) {
			MainCanvas.soundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROTOR]);
		}
		helicop = false;
		setNoBonusType();
		paintBonus.recArea.setInvisible();
	}

	public void stopDiamondActivity()
	{
		MainCanvas.trace("stopDiamondActivity()");
		diamond = false;
		setNoBonusType();
		paintBonus.recArea.setInvisible();
	}
	
	/**
	 * Clears only the active type. The superPower, shield and magnet flags stay set until
	 * stopSuperPowerActivity runs.
	 */
	public void endSuperPowerActivity()
	{
		setNoBonusType();
	}
	
	public void stopSuperPowerActivity()
	{
		superPower = false;
		shield = false;
		magnet = false;
		magnetPower = MAGNET_BASIC;
		paintBonus.recArea.setInvisible();
		if(MainCanvas.soundManager.IsSoundOn()) {
			MainCanvas.soundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_SUPER_BONUS]);
		}
	}
	
	/**
	 * Undoes the effect for activeType and resets the matching player state. ROCKET and
	 * SUPER_POWER fall to default, so their flags are left as they are. Every path ends with
	 * NO_BONUS and tmpTime 0L, which stops the timer in run().
	 */
	public void stopBonusActivity(Player player)
	{
		switch(activeType) {
			case MAGNET:
				magnet = false;
				if(MainCanvas.soundManager.IsSoundOn()) {
					MainCanvas.soundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_MAGNET]);
				}
				break;
			case DIAMOND:
				diamond = false;
				break;
			case LONGEST_JUMP:
				longest = false;
				break; 
			case SHIELD:
				shield = false;
				player.resetShield();
				break;
			case PARACHUTE:
				parachute = false;
				player.resetParachute();
				// Only a positive speed is cut to 0, and a zero or negative speed is left
				// unchanged.
				if(Area.mySpeed.getActualSpeed() > 0) {
					Area.mySpeed.setActualSpeed(0);
				}
				break;
			case PLAYER_BLINK:
				blink = false;
				break;
			case PLAYER_CONTROL:
				playerControl = false;
				break;
			case HEAVY:
				heavy = false;
				player.resetHeavy();
				if(Area.mySpeed.getActualSpeed() > 0) {
					Area.mySpeed.setActualSpeed(0);
				}
				break;
			case VULCANO:
				vulcano = false;
				Particles.stopVulcano();
				break;
			case BIGGEST:
				biggest = false;
				player.resetBiggest();
				if(Area.mySpeed.getActualSpeed() > 0) {
					Area.mySpeed.setActualSpeed(0);
				}
				break;
			case SMALLER:
				smaller = false;
				player.resetSmaller();
				if(Area.mySpeed.getActualSpeed() > 0) {
					Area.mySpeed.setActualSpeed(0);
				}
				break;
			case HELICOPT: 
				helicop = false;
				player.resetHelicopt();
				break;
			default:
		}
		setNoBonusType();
		tmpTime = 0L;
	}
	
	public boolean getVisibility()
	{
		return paintBonus.recArea.getVisibility();
	}
}
