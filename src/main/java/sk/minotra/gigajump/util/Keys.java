package sk.minotra.gigajump.util;

import android.view.KeyEvent;

import javax.microedition.lcdui.Canvas;

/**
 * This tool contains simple logic that handles keypad events.
 * Primary goal of this class is providing simple using of Canvas events
 * onKeyPressed() and onKeyRelease() and it supports tracking keys and actions
 * which are pressed at one time.
 */


public class Keys {

    /* used as unset or empty value. */
    public static final int KEY_NULL = -9999;
    /**
     * Actions are numbered 1 to 5, so 0 never collides with a real action.
     */
    public static final int ACTION_NULL = 0;

    /**
     * Function key codes; left FK is -6 and right FK is -7.
     */
    public static final int FK_BACK_CODE = KEY_NULL;
    public static final int FK_LEFT_CODE = -6;


    /**
     * Leading-zero literals are octal in Java. Below 8 they equal their decimal values, but a
     * value such as 08 would not compile.
     */
    public static final int ACTION_UP  =  01;    // up
    public static final int ACTION_DOWN  =  02;    // down
    public static final int ACTION_LEFT  =  03;  // left
    public static final int ACTION_RIGHT =  04;  // right
    public static final int ACTION_FIRE  =  05;    // fire

    /**
     * A third key held at once is not recorded, because addValue finds no free slot. Actions
     * beyond four are dropped the same way.
     */
    private static final int MAX_PRESSED_KEYS = 2;
    private static final int MAX_PRESSED_ACTIONS = 4;

    public static Canvas canvas;

    /* Key codes */
    public static final int FK_RIGHT_CODE = -7;
    public static final int FK_CLEAR_CODE = 18;
    public static final int KEY_NUM0_CODE = 7;
    public static final int KEY_NUM1_CODE = 8;
    public static final int KEY_NUM2_CODE = 9;
    public static final int KEY_NUM3_CODE = 10;
    public static final int KEY_NUM4_CODE = 11;
    public static final int KEY_NUM5_CODE = 12;
    public static final int KEY_NUM6_CODE = 13;
    public static final int KEY_NUM7_CODE = 14;
    public static final int KEY_NUM8_CODE = 15;
    public static final int KEY_NUM9_CODE = 16;


    public static final int FK_ENTER_CODE   = KEY_NULL;

    /**
     * Must run before the first key event. The arrays start zero-filled, not INT_NULL, so until
     * then addValue finds no empty slot and every 0 counts as a held key.
     */
    public static void resetAllPressedKeysAndActions() {
        ArrayInt.resetArray(allPressedKeys);
        ArrayInt.resetArray(allPressedActions);
    }

    /**
     * Called whenever any of key is pressed. It contains simple logic that
     * handles problems witch more pressed keys at one time.
     * @param keyCode pressed key code
     */
    public static void keyPressed(int keyCode) {
        addPressedKey(keyCode);
        // The key is recorded first; actions are then added only for this key, leaving those of
        // other held keys in place.
        addActionsByPressedKey(keyCode);
    }

    /**
     * Called whenever any of key is released. It contains simple logic that
     * handles problems witch more pressed keys back.
     * @param keyCode released key code
     */
    public static void keyReleased(int keyCode) {
        // Actions are rebuilt from the remaining keys rather than removed, because two held keys
        // can produce the same action (NUM1 and NUM2 both give UP).
        removeReleasedKey(keyCode);
        actualizeAllPressedActions();
    }

    /**
     * Tests if specified key is currently pressed
     * @param keyCode code of the tested key
     * @return true if specified key is currently pressed
     */
    public static boolean isKeyPressed(int keyCode) {
        return ArrayInt.existValue(allPressedKeys, keyCode);
    }

    /**
     * Tests If action is currently pressed by any key
     * @param action ACTION_ to be tested
     * @return true if is specified action currently generated
     */
    public static boolean isActionPressed(int action) {
        return ArrayInt.existValue(allPressedActions, action);
    }

    /**
     * Test if specified key code is some kind of FK keys connectet to a Canvas.
     * @param keyCode code of tested key
     * @return true if specified key is some of left FK keys
     */
    public static boolean isFKLeftCode(int keyCode) {
        // Comparing absolute values makes both -6 and 6 count as the left soft key.
        return Math.abs(keyCode) == Math.abs(FK_LEFT_CODE);
    }

    /**
     * Test if specified key code is some kind of FK keys connectet to a Canvas.
     * @param keyCode code of tested key
     * @return true if specified key is some of right FK keys
     */
    public static boolean isFKRightCode(int keyCode) {
        return Math.abs(keyCode) == Math.abs(FK_RIGHT_CODE);
    }

    /**
     * Checks if given actions is generated when specified key is pressed. Typical use of this tool is in
     * Canvas.onKeyPressed or Canvas.onKeyRelease events.
     *
     * @param action ACTION_ to be tested
     * @param keyCode  code of key to be generated tested action
     * @return true if keyCode is one of key connected whit specified action
     */
    public static boolean isActionGeneratedByKey(int action, int keyCode) {
        boolean val = false;
        int gameActionCode = KEY_NULL;

        // Checks if value is allowed
        if (!isFKLeftCode(keyCode) && !isFKRightCode(keyCode)) {
            try {
                // The result is compared with KeyEvent DPAD constants, not Canvas game action
                // constants.
                gameActionCode = canvas.getGameAction(keyCode);
            } catch (Exception ex) {
                // no game action available for this key
            }
        }
        switch (action) {
            case ACTION_UP: {
                // Corner keys 1, 3, 7 and 9 fall into two cases each. For example, NUM1 yields
                // both UP and LEFT.
                if (keyCode == KEY_NUM1_CODE ||
                        keyCode == KEY_NUM2_CODE ||
                        keyCode == KEY_NUM3_CODE ||
                        gameActionCode == KeyEvent.KEYCODE_DPAD_UP) { // game action up
                    val = true;
                }
            } break;

            case ACTION_DOWN: {
                if (keyCode == KEY_NUM7_CODE ||
                        keyCode == KEY_NUM8_CODE ||
                        keyCode == KEY_NUM9_CODE ||
                        gameActionCode == KeyEvent.KEYCODE_DPAD_DOWN) { // game action down
                    val = true;
                }
            } break;

            case ACTION_LEFT: {
                if (keyCode == KEY_NUM1_CODE ||
                        keyCode == KEY_NUM4_CODE ||
                        keyCode == KEY_NUM7_CODE ||
                        gameActionCode == KeyEvent.KEYCODE_DPAD_LEFT) { // game action left
                    val = true;
                }
            } break;

            case ACTION_RIGHT: {
                if (keyCode == KEY_NUM3_CODE ||
                        keyCode == KEY_NUM6_CODE ||
                        keyCode == KEY_NUM9_CODE ||
                        gameActionCode == KeyEvent.KEYCODE_DPAD_RIGHT) { // game action right
                    val = true;
                }
            } break;

            case ACTION_FIRE: {
                if (keyCode == KEY_NUM5_CODE ||
                        gameActionCode == KeyEvent.KEYCODE_DPAD_CENTER) { // game action fire
                    val = true;
                }
            } break;
        }

        return val;
    }

    // End of public methods -------------------------------------------------

    /**
     * Array used to store information about pressed keys.
     */
    private static int[] allPressedKeys = new int[MAX_PRESSED_KEYS];

    /**
     * Array used to store information about pressed actions.
     */

    private static int[] allPressedActions = new int[MAX_PRESSED_ACTIONS];

    /**
     * Sets given value to inner array of pressed keys.
     * @param keyCode
     */
    private static void addPressedKey(int keyCode) {
        // Duplicates are stored, so the same code pressed twice fills both slots.
        ArrayInt.addValue(allPressedKeys, keyCode);
    }

    /**
     * Removes released key from memory
     * @param keyCode
     */
    private static void removeReleasedKey(int keyCode) {
        // removeValue clears every slot holding this code, duplicates included.
        ArrayInt.removeValue(allPressedKeys, keyCode);
    }

    /**
     * Add all actions generated by specified key. A keyCode can generate ONE
     * or MORE actions.
     *
     * @param keyCode
     */
    private static void addActionsByPressedKey(int keyCode) {

        // The checks are independent, so one key may add several actions. addUniqueValue keeps
        // each action listed once.
        if(isActionGeneratedByKey(ACTION_UP, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_UP);
        }

        if(isActionGeneratedByKey(ACTION_DOWN, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_DOWN);
        }

        if(isActionGeneratedByKey(ACTION_LEFT, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_LEFT);
        }
        if(isActionGeneratedByKey(ACTION_RIGHT, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_RIGHT);
        }
        if(isActionGeneratedByKey(ACTION_FIRE, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_FIRE);
        }
    }

    /**
     * Refreshes pressed actions according of complete allPressedKeys.
     */
    private static void actualizeAllPressedActions() {
        // Wiped first so actions of released keys disappear, then rebuilt from every key still
        // held.
        ArrayInt.resetArray(allPressedActions);

        int keyL = allPressedKeys.length;
        for(int i = 0; i < keyL; i++) {
            if(allPressedKeys[i] != ArrayInt.INT_NULL) {
                addActionsByPressedKey(allPressedKeys[i]);
            }
        }
    }



} // class
