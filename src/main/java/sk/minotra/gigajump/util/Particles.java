/*
 * Keeps up to MAX_PARTICLES particles in parallel static arrays that share one index. INT_NULL in
 * partX marks a free slot. createParticle claims a free slot, and each paintParticles call moves
 * and draws every live particle and frees it once its life runs out. resetParticles must run
 * first: new int arrays hold 0, so until then no slot reads as free.
 */
package sk.minotra.gigajump.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class was created to draw particular effects.
 */
class Particles {
    static final int MAX_PARTICLES = 100;

    /* Arrays below are indexed by the same particle index */

    private static int [] partX = new int[ MAX_PARTICLES ];
    private static int [] partY = new int[ MAX_PARTICLES ];
    private static int [] partVelX = new int[ MAX_PARTICLES ];
    private static int [] partVelY = new int[ MAX_PARTICLES ];
    private static int [] partAccX = new int[ MAX_PARTICLES ];
    private static int [] partAccY = new int[ MAX_PARTICLES ];
    private static int [] partCol = new int[ MAX_PARTICLES ];
    private static int [] partSize = new int[ MAX_PARTICLES ];
    private static int [] partLife = new int[ MAX_PARTICLES ];

    private static Sprite []partSprite = new Sprite[MAX_PARTICLES];
    private static int []partFrame = new int[MAX_PARTICLES];


    /**
     * Only partX and partSprite are cleared. createParticle overwrites the other arrays when it
     * reuses a slot.
     */
    public static void resetParticles() {
        ArrayInt.resetArray(partX);

        ArrayObject.resetObjectsArray(partSprite);
        System.gc();
    }


    /**
     * Searches from the highest index down. Returns the claimed slot, or -1 when every slot is
     * live.
     */
    public static int createParticle(int X,int Y,int VelX,int VelY,int AccX,int AccY,int Size,int Col, int Life) {

        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] == ArrayInt.INT_NULL) {
                partSprite[i] = null;
                partFrame[i] = 0;
                partX[i] = X;
                partY[i] = Y;
                partVelX[i] = VelX;
                partVelY[i] = VelY;
                partAccX[i] = AccX;
                partAccY[i] = AccY;
                partSize[i] = Size;
                partCol[i] = Col;
                partLife[i] = Life;
                return i;
            }

        }
        return -1;
    }

    /** Paint all particles.
     *  @param restrict currently not used */
    public static void paintParticles(Graphics g, boolean restrict) {
        for (int i=partX.length-1;i>=0;i--)
            if (partX[i] != ArrayInt.INT_NULL) {
                // With Life 3, a particle is drawn on three calls and freed on the fourth.
                if (partLife[i] <= 0) partX[i] = ArrayInt.INT_NULL;
                else {
                    partLife[i]--;

                    // Velocity is in tenths of a pixel, truncated toward zero, so VelX 15 moves 1
                    // pixel. Acceleration is added after the move.
                    partX[i] += partVelX[i] / 10;
                    partY[i] += partVelY[i] / 10;
                    partVelX[i]+=partAccX[i];
                    partVelY[i]+=partAccY[i];
                    int tmp=partSize[i] / 2;
                    int px=partX[i];
                    int py=partY[i];
                    if (partSprite[i] != null){
                        partSprite[i].setPosition(px + tmp, py + tmp);
                        partSprite[i].setFrame(partFrame[i]);
                        partSprite[i].paint(g);
                    }
                    else
                    {
                        g.setColor(partCol[i]);
                        // The square is centred on (px, py). For Size 5, tmp is 2, so it starts at
                        // px - 2.
                        g.fillRect(px - tmp, py - tmp, partSize[i], partSize[i]);
                    }
                }
            }
    }
    public static void paintParticles(Graphics g) {
        paintParticles(g, false);
    }

    public static int activeParticles() {
        return ArrayInt.getNonNullValuesCount(partX);
    }
}
