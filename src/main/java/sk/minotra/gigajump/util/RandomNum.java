package sk.minotra.gigajump.util;

import java.util.Random;

public class RandomNum {

    /* Generator of pseudorandom numbers */
    final static Random randGenerator = new Random();

    /**
     * Calculation rule of 3 for two values.
     * @param gameVal current value in game
     * @param maxGameVal maximum value in game representing maximum 100%
     * @param barLength final value of calculation for position
     * @return real value
     */
    public static final int barValue(int gameVal, int maxGameVal, int barLength)
    {
        // Fixed point with 8 fractional bits; the ratio is truncated to steps of 1/256. For
        // example, 50, 100, 200 gives (50<<16)/(100<<8) = 128, times 51200 is 6553600, and >>16
        // gives 100. A maxGameVal of 0 throws ArithmeticException.
        return (int) (
                ((((long) gameVal << 8 << 8) / (maxGameVal << 8)
                ) * (barLength << 8)
                ) >> 8
               ) >> 8;
    }

    /**
     * Generates pseudorandom() signed int number.
     * @param maxEdge representing maximum positive or negative edge
     * @return randomNumber between -maxEdge and +maxEdge (exclusive)
     */
    public static final int getRandomInt(int maxEdge) {
            // % keeps the sign of nextInt(), so the result lies strictly between -maxEdge and
            // maxEdge. A maxEdge of 0 throws ArithmeticException.
            return randGenerator.nextInt() % maxEdge;
    }

    /**
     * Generates pseudorandom() unsigned int number.
     * @param maxEdge representing maximum number edge
     * @return randomNumber between 0 and +maxEdge (exclusive)
     */
    public static final int getRandomUInt(int maxEdge)
    {
        // abs after % gives 0 up to maxEdge-1. A maxEdge of 1 returns 0 without drawing.
        return maxEdge==1 ? 0 : Math.abs(randGenerator.nextInt() % (maxEdge));
    }

    /**
     * Generates random byte value between 0 and given value (exclusive)
     *
     * @param maxEdge
     */
    public static final byte getRandomByte(int maxEdge) {
        // The byte cast wraps any value above 127.
        return (byte) Math.abs(getRandomInt(maxEdge));
    }

}
