/*
 * Finds the screen rectangle for the menu by stepping through height bands, each with fixed top
 * and bottom margins, and returns a full-width Rectangle that starts at the top margin. Two bands,
 * up to 320 and up to 640, pick different margins when the width is exactly 480. getPowGameId
 * returns 0 for any index.
 */
package sk.minotra.gigajump;

import sk.minotra.gigajump.util.Rectangle;

public class Common {
    public static int getPowGameId(int index) {
        return 0;
    }

    public static Rectangle getMenuArea(int width, int height) {
        int top = 0;
        int bottom = 0;
        // The first band whose bound is at least the height wins; e.g. 240x320 gives top 100 and
        // bottom 20, so the Rectangle is built from 0, 100, 240 and 200.
        if (height <= 130) {
            top = 30;
            bottom = 5;
        } else if (height <= 149) {
            top = 45;
            bottom = 10;
        } else if (height <= 160) {
            top = 50;
            bottom = 25;
        } else if (height <= 176) {
            top = 65;
            bottom = 15;
        } else if (height <= 208) {
            top = 65;
            bottom = 20;
        } else if (height <= 220) {
            top = 70;
            bottom = 20;
        } else if (height <= 240) {
            top = 80;
            bottom = 27;
        } else if (height <= 260) {
            top = 85;
            bottom = 20;
        } else if (height <= 287) {
            top = 85;
            bottom = 20;
        } else if (height <= 320) {
            if (width == 480) {
                top = 120;
                bottom = 5;
            } else {
                top = 100;
                bottom = 20;
            }
        } else if (height <= 348) {
            top = 100;
            bottom = 25;
        } else if (height <= 360) {
            top = 120;
            bottom = 40;
        } else if (height <= 416) {
            top = 125;
            bottom = 75;
        } else if (height <= 432) {
            top = 100;
            bottom = 132;
        } else if (height <= 480) {
            top = 140;
            bottom = 25;
        } else if (height <= 640) {
            if (width == 480) {
                top = 180;
                bottom = 40;
            } else {
                top = 200;
                bottom = 140;
            }
        } else if (height <= 696) {
            top = 240;
            bottom = 70;
        } else if (height <= 854) {
            top = 260;
            bottom = 140;
        } else if (height <= 960) {
            top = 260;
            bottom = 170;
        }
        // Heights above 960 match no band and keep both margins at 0, so the area is the whole
        // screen.
        return new Rectangle(0, top, width, (height - top) - bottom);
    }
}
