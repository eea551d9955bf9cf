/*
 * Simulates up to 100 particles kept in parallel static arrays, in two modes: coins while the
 * fight flag is on and volcano pieces while the volcano flag is on. createParticle fills a slot,
 * updateParticles moves and ages the live ones each frame, the paint methods draw them for the
 * active mode, and check tests the player against them. initParticles must run first, because
 * check and the paint methods use the sprite and image it loads.
 */
package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.util.Rectangle;

public class Particles {
	
	public static final int MAX_PARTICLES = 100;
	
	public static final int PARTICLE_TYPE_NORMAL_LIFE = 10;
	public static final int PARTICLE_TYPE_ALIEN_PIECES_LIFE = 350;
	
	private static Image img ;
	private static Sprite spr ;
	
	private static boolean particleActive [] = new boolean[MAX_PARTICLES];
	
	private static int partX[] = new int[MAX_PARTICLES];
	private static int partY[] = new int[MAX_PARTICLES];
	
	private static int partVelX[] = new int[MAX_PARTICLES];
	private static int partVelY[] = new int[MAX_PARTICLES];
	
	private static int partAccX[] = new int[MAX_PARTICLES];
	private static int partAccY[] = new int[MAX_PARTICLES];
	
	private static int partLife[] = new int[MAX_PARTICLES];
	private static int partAnimation[] = new int[MAX_PARTICLES];
	private static int partDelay[] = new int[MAX_PARTICLES];
	
	private static boolean start = false;
	private static boolean startVulcano = false;
	
	private static int particleMainCounter = 0;
	
	public static int delay = 3;
	public static int delayCount = 0;
	
	/**
	 * Reallocating the flag array frees every slot at once, and the write cursor restarts at slot
	 * 0.
	 */
	static final void initParticles()
	{
		particleActive = new boolean[MAX_PARTICLES];
			
		particleMainCounter = 0;
		spr = Coins.getSprite();
		img = Resources.resImgs[Resources.IMG_VULCANO_PART];
		
	}
	
	static final void startFight()
	{		
		start = true;
	}
	
	static final void stopFight()
	{		
		start = false;		
	}
	
	
	static final void startVulcano()
	{
		startVulcano = true;
		
	}
	
	/**
	 * resetParticles also clears the fight flag, so stopping the volcano ends coin mode too.
	 */
	static final void stopVulcano()
	{
		startVulcano = false;
		resetParticles();
	
	}	
	
	/**
	 * Writes only when the slot under the cursor is free; the cursor advances either way, so a
	 * call that meets a live slot drops its particle. After slot 99 the cursor wraps to 0.
	 */
	static final void createParticle( int X, int Y, int VelX, int VelY, 
			  int AccX, int AccY, int life)
	{
		MainCanvas.trace("createParticle in");
		
		if( particleActive[ particleMainCounter ] == false )
		{
			particleActive[ particleMainCounter ] = true;		

			
			partX[ particleMainCounter ] = X;
			partY[ particleMainCounter ] = Y;

			partVelX[ particleMainCounter ] = VelX;
			partVelY[ particleMainCounter ] = VelY;

			partAccX[ particleMainCounter ] = AccX;
			partAccY[ particleMainCounter ] = AccY;			

			partLife[ particleMainCounter ] = life;
			partAnimation [particleMainCounter] = 0;
			partDelay [particleMainCounter] = 0;
		}
		
		particleMainCounter ++;
		if(particleMainCounter >= MAX_PARTICLES)
			particleMainCounter = 0;
		
		MainCanvas.trace("createParticle out");
	}
	
	
	public static final void updateParticles()
	{
		MainCanvas.trace("update particles");
		for( int i = 0; i < MAX_PARTICLES; i ++ )
		{
			if( particleActive[ i ] )
			{
				// A particle made with life 10 is moved on ten updates and removed on the
				// eleventh.
				if( partLife[ i ] <= 0 )
					particleActive[ i ] = false;
				else
				{
					partLife[ i  ]--;
					
					if(start)
					{
						// Only particles with a non-negative vertical velocity are integrated; the
						// rest just follow the scrolling area.
						if(partVelY[ i] >= 0 )
						{
							// Velocity is kept five times finer than position, so a velocity of 7
							// moves 1 pixel and one of 4 moves none until acceleration builds it
							// up.
							partX[ i ] = partX[ i ] + partVelX[ i ] / 5;
							partY[ i ] = partY[ i ] + partVelY[ i ] / 5;
					
							partVelX[ i ] = partVelX[ i ] + partAccX[ i ];
							partVelY[ i ] = partVelY[ i ] + partAccY[ i ];
							
						}
						else
						{
							partY[i] -= Area.shiftAreaValue;
						}
					}
					
					// Runs in addition to the coin block, so with both flags on a particle is
					// moved twice.
					if(startVulcano)
					{
						partX[ i ] = partX[ i ] + partVelX[ i ] / 5;
						partY[ i ] = partY[ i ] + partVelY[ i ] / 5;
				
						partVelX[ i ] = partVelX[ i ] + partAccX[ i ];
						partVelY[ i ] = partVelY[ i ] + partAccY[ i ];		
						
						if(Area.shiftAreaValue > 0 )
						{
							partY[ i ] -= Area.shiftAreaValue;
						}
					}
					
					if( partY[ i] > (MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 1) ) )
						particleActive[ i ] = false;
				}
			}
		}
	}
	
	static final void resetParticles()
	{
		MainCanvas.trace("resetParticles in");
		start = false;
		
		for( int i = 0; i < MAX_PARTICLES; i ++ )
			particleActive[ i ] = false;
		
		MainCanvas.trace("resetParticles out");
		
	}	
	
	public static
	int[] coinAnimation={0,1,2,3,2,1};
	
	
	/**
	 * Steps pos through the six entries of coinAnimation, wrapping from 5 to 0. With delay 3, the
	 * first three calls only count delayCount up, and the fourth advances pos and resets the
	 * count, so the frame changes every fourth call.
	 */
	public static int animationCoins(int pos)
	{
		
		if(delayCount < delay)
		{
			delayCount++;
		}
		else
		{
			if(pos < (coinAnimation.length - 1))
			{
				pos++;				
			}
			else
			{
				pos = 0;
			}
			
			delayCount = 0;	
		}
		
		return pos;
	}	
	
	public static final void paintVulcanoParticles( Graphics g )
	{
		if(startVulcano)
		{
			MainCanvas.trace("paintVulcanoParticles in");
		
			for( int i = 0; i < MAX_PARTICLES; i ++ )
			{
				if( particleActive[ i ] )
				{
					// Kresli male castice, ktore vyletuju z vulkanu
					if( img != null )
						g.drawImage(
								img, partX[ i ], partY[ i ], Graphics.TOP|Graphics.LEFT );
				}
			}
		}
	}
	
	public static final void paintParticles( Graphics g )
	{
		if( start )
		{
			for( int i = 0; i < MAX_PARTICLES; i ++ )
			{				
				// The shared delayCount is loaded from partDelay before animationCoins and saved
				// back after it, so each particle keeps its own frame timer.
				if( particleActive[ i ])
				{
					//vykresli mince
					delayCount = partDelay[ i ];
					partAnimation[ i ] = animationCoins(partAnimation[ i ]);
					partDelay[ i ] = delayCount;
	
					
					if( spr != null )
					{
						spr.setFrame(coinAnimation[ partAnimation[ i ] ] );
						spr.setPosition(partX[ i ] , partY[ i ]);
						spr.paint(g);					
					}					
				}
			}
		}
			
	}
	
	public static boolean active()
	{
		if(start || startVulcano)
			return true;
		else
			return false;
		
	}
	
	/**
	 * Returns on the first overlapping particle, sized by the volcano image in volcano mode and by
	 * the coin sprite otherwise. A coin hit adds 20 to Game.collectCoin, frees the slot and shows
	 * stars; a volcano hit calls Player.startVulcano.
	 */
	public static boolean check(Rectangle obj)
	{
		boolean hit = false;
		Rectangle tmp = new Rectangle();
		for(int j=0;j<MAX_PARTICLES;j++)
		{
			if(particleActive[ j ])
			{
				tmp.x = partX[j];
				tmp.y= partY[j];
				tmp.width = startVulcano ? img.getWidth() : spr.getWidth();
				tmp.height = startVulcano ? img.getHeight() : spr.getHeight();
				
				if(obj.intersects(tmp ))
				{
					if(start)
					{					
						Game.collectCoin += 20;
						tmp.setInvisible();
						particleActive[ j ] = false;
						Coins.starsAnimation(obj, 0);
					}
					
					
					if(startVulcano)
					{
						Player.startVulcano();
					}
					
					return true;
					
				}
			}
			
		}	
		return hit;		
	}
	
	
	
}
