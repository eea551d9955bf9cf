package sk.minotra.gigajump.game;

/**
 * Objekt, pomocou ktoreho sa pocita rychlost celociselnou aritmetikou.
 */
public class Speed {

	public static final int MAX_SPEED = 50;


	// operacny buffer
	private int bufferRatio, objectSpeedBuffer, updateSpeedInc;

	// posuv
	private int actualSpeed = 0, increment = 1, movement[] = new int[MAX_SPEED], iterMovement = 0;

	// pomery zrychlenia a spomalenia
	private int incRat, decRat;
	// limit rychlosti
	private int maxSpeed;

	/**
	 * @param maxSp -
	 *            maximalna rychlost
	 * @param incR -
	 *            pomer pri zrychlovani
	 * @param decR -
	 *            pomer pri spomalovani
	 * @param actSp -
	 *            pociatocna rychlost
	 */
	public Speed(int maxSp, int incR, int decR, int actSp) {
		maxSpeed = maxSp;
		incRat = incR;
		decRat = decR;
		setActualSpeed(actSp);
	}

	/**
	 * @param incRatio -
	 *            pomer pri zrychlovani
	 * @param initRatio -
	 *            pociatocna rychlost
	 */
	public Speed(int incRatio, int initRatio) {

		// maxSpeed stays 0, so speed does not rise until setMaxSpeed is called.
		incRat = incRatio;
		decRat = 0;
		setActualSpeed(initRatio);

		
	}

	public void setMaxSpeed(int maxSp) {
		maxSpeed = maxSp;
	}

	/**
	 * Vynuluj aktualnu rychlost
	 */
	public void resetActualSpeed() {
		actualSpeed = 0;
	}

	// @return aktualna rychlost
	public int getActualSpeed() {
		return actualSpeed;
	}

	// @param aktualna rychlost
	public void setActualSpeed(int setActualSpeed) {
		actualSpeed = setActualSpeed;
	}

	/**
	 * Nastav prirastok rychlosti
	 */
	public void setIncrement(int increment) {
		this.increment = increment;
	}

	// @return detekcia limitu rychlosti
	public boolean maxSpeed() {
		return actualSpeed >= maxSpeed;
	}

	/**
	 * @return ci je aktualna rychlost nulova
	 */
	public boolean nullSpeed() {
		return actualSpeed == 0;
	}

	/**
	 * Zvysi rychlost az po limit a vrati posun podla pomeru zrychlenia,
	 * zvysok sa prenasa do dalsieho volania.
	 */
	public int incrementActualSpeed() {

		// incRat must not be 0, or the division throws ArithmeticException.
		bufferRatio = incRat;

		// Speed can pass maxSpeed by up to increment - 1, e.g. 49 + 3 = 52 with a limit of 50.
		if (actualSpeed < maxSpeed)
			actualSpeed += increment;

		// With incRat 4 and increment 1 from rest, calls return 0, 0, 1, 1 while the buffer holds
		// 1, 3, 2, 2.
		objectSpeedBuffer += actualSpeed;
		updateSpeedInc = objectSpeedBuffer / bufferRatio;
		objectSpeedBuffer = objectSpeedBuffer % bufferRatio;

		return updateSpeedInc;
	}

	/**
	 * Znizi rychlost az po nulu a vrati posun podla pomeru spomalenia,
	 * zvysok sa prenasa do dalsieho volania.
	 */
	public int decrementActualSpeed() {

		bufferRatio = decRat;
		// Speed can end below zero, e.g. 1 - 3 = -2. Java's % keeps the dividend's sign, so the
		// buffer and result can go negative.
		if (actualSpeed > 0)
			actualSpeed -= increment;

		objectSpeedBuffer += actualSpeed;
		// decRat must be nonzero here.
		updateSpeedInc = objectSpeedBuffer / bufferRatio;
		objectSpeedBuffer = objectSpeedBuffer % bufferRatio;

		return updateSpeedInc;
	}


	// getery
	public int[] getSpeedInc() {
		return movement;
	}

	public int getIterMove() {
		return iterMovement;
	} 

	public int getMaxSpeed() {
		return maxSpeed;
	}
}
