package sk.minotra.gigajump.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * ArrayInt is simple class with useful methods to use integer arrays
 * for buffers or to storing dynamic data. It dosent use any memory
 * allocation for vectors or hashtables.
 */

public class ArrayInt {

    /**
     * Int used as unset or empty value.
     */
    public static final int INT_NULL = -9999999;

    /**
     * Set all members of given int array to INT_NULL.
     *
     * @param  array array to be resetted
     */
    public static void resetArray(int [] array) {
        for (int i = 0; i < array.length; i++) {
            array[i] = INT_NULL;
        }
    }

    /**
     * This tool splits complete array as its non-empty values are not separated
     * by the empty one.
     *
     * @param array source array to be modified
     */
    public static void splitArray(int [] array) {
        // Compacts in place, keeping order: iReaded is the next slot to fill and never runs ahead
        // of i. For example, [5, INT_NULL, 7] becomes [5, 7, INT_NULL].
        int arrayLength = array.length;
        for (int i = 0, iReaded = 0; i < arrayLength; i++) {
            if (array[i] != INT_NULL) {
                if (iReaded != i) {
                    array[iReaded] = array[i];
                    // The old slot is cleared only when the value actually moved; otherwise a
                    // value already in place would be wiped.
                    array[i] = INT_NULL;
                }
                iReaded++;
            }
        }
    }

    /**
     * Test if given array contains a value. If so, returns index ot its first occurence.
     *
     * @param array array to be tested
     * @param value value to be find in array
     *
     * @return index of first occurence of specified value in array or -1 for no occurence
     */
    public static int getIndexOfValue(int [] array, int value) {
        // Finds INT_NULL too if asked, returning the first empty slot.
        for (int i  = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks if given array contains an specified value
     *
     * @param array array to be checked
     * @param value value to be find
     *
     * @return true in case that array contains given value in some of its members
     */
    public static boolean existValue(int [] array, int value) {
        return getIndexOfValue(array, value) != -1;
    }

    /**
     * Adds an unique value to a array. If an value is already inside the array,
     * operation will be ignored. If value not contained, its filled to array on
     * its position marked as empty.
     *
     * @param array array o be modified
     * @param added newly added value
     */
    public static void addUniqueValue(int [] array, int added) {
        // On a full array the value is silently not added, because addValue finds no empty slot.
        if (!existValue(array, added)) {
            addValue(array, added);
        }
    }

    /**
     * Adds an uspecified value to an array. It dosent care about repeated value. This
     * action affects only the first occurence of empty value in the array.
     *
     * @param array     array to be modified
     * @param newValue  value to be added
     */
    public static void addValue(int [] array, int newValue) {
        // Only the first INT_NULL slot is filled. A full array leaves the value dropped without
        // any signal.
        for (int i  = 0; i < array.length; i++) {
            if (array[i] == INT_NULL) {
                array[i] = newValue;
                break;
            }
        }
    }

    /**
     * Removes all the occurences of spcified value from the given array.
     *
     * @param array
     * @param removedValue
     *
     * @return count of removed values from the array
     */
    public static int removeValue(int [] array, int removedValue) {
        int cont = 0;
        // Clears every occurrence, not just the first. Passing INT_NULL returns the count of empty
        // slots and changes nothing.
        for (int i  = 0; i < array.length; i++) {
            if (array[i] == removedValue) {
                array[i] = INT_NULL;
                cont ++;
            }
        }

        return cont;
    }

    /**
     * Counts how many integer values in an array are set.
     *
     * @param array array to be tested
     *
     * @return non null values count
     */
    public static int getNonNullValuesCount(int [] array) {
        int counter = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] != INT_NULL) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Swaps two members of array.
     *
     * @param intArray input array
     * @param idx0 index of the first value
     * @param idx1 index of the second value
     */
    public static void swapIntArrayVals(int [] intArray, int idx0, int idx1) {
        int val = intArray[idx0];
        intArray[idx0] = intArray[idx1];
        intArray[idx1] = val;
    }

    /**
     * This method inserts an integer value into the array on selected pos.
     * All the values from pos will be shifted towards end. Last val of array will
     * be dropped. Positions outside the array are ignored.
     *
     * @param intArray array for using
     * @param intVal   number to add
     * @param pos      position of added val in result array
     */
    public static void addIntArrayOnPos(int intArray [], int intVal, int pos) {
        // A pos past the last index leaves the array untouched. The loop starts at the
        // second-to-last slot, so the last value is overwritten, never moved. For example,
        // [1,2,3,4] with 9 at pos 1 becomes [1,9,2,3].
        if(intArray.length - 1 >= pos) {
            for(int i = intArray.length - 1 - 1; i >= pos; i--) {
                intArray[i + 1] = intArray[i];
            }
            intArray[pos] = intVal;
        }
    }

    /**
     *  For presorting, swaps all empty (nullified) values in array towards end.
     *  &lt; &lt;nonEmpty values&gt;....&lt;empty values&gt; &gt;
     *
     * @param intArray input array for using
     */
    public static void shiftEmptyValuesToEnd(int [] intArray) {
        int intArrayL = intArray.length;
        // Same compaction as splitArray: non-empty values keep their order and all INT_NULL slots
        // end up at the tail.
        for (int i = 0, iAreadyItr = 0; i < intArrayL; i++) {
            if (intArray[i] != INT_NULL) {
                if (iAreadyItr != i) {
                    intArray[iAreadyItr] = intArray[i];
                    intArray[i] = INT_NULL;
                }
                iAreadyItr++;
            }
        }
    }

    /**
     *  Returns from array last non empty value
     *
     * @param intArray - Input array
     * @return Last filled value on array
     */
    public static int getLastNonEmptyValue(int [] intArray) {
        // An empty or all-INT_NULL array yields INT_NULL.
        int lastVal = INT_NULL;

        int intArrayL = intArray.length;
        for(int i = intArrayL-1; i >= 0; i--) {
            if(intArray[i] != INT_NULL) {
                lastVal = intArray[i];
                break;
            }
        }
        return lastVal;
    }

    /**
     *  Returns from array last non empty value index
     *
     * @param intArray - Input array
     * @return Last filled value index, or ArrayInt.INT_NULL if input array has all values empty.
     */
    public static int getLastNonEmptyValueIdx(int [] intArray) {
        /* DEFAULT value */
        int docasnaHod = INT_NULL;

        // Returns INT_NULL, not -1, when nothing is set. This differs from getIndexOfValue's
        // not-found value.
        int intArrayL = intArray.length;
        for(int i = intArrayL-1; i >= 0; i--) {
            if(intArray[i] != INT_NULL) {
                docasnaHod = i;
                break;
            }
        }

        return docasnaHod;
    }


    /**
     * Resets all values in array to specified integer value.
     *
     * @param intArray   input array
     * @param wantedVal  wanted val which will be set to array
     */
    public static void resetArrayToValue(int [] intArray, int wantedVal) {
        for(int i = 0; i < intArray.length; i++) {
            intArray[i] = wantedVal;
        }
    }

    /**
     * Method for saving int array values to output stream.
     *
     * @param out DataOutputStream Output stream for writing
     */
    public static void saveIntArrayValues(int [] intArray, DataOutputStream out) throws IOException {
        final int intArrLength = intArray.length;
        // No length is written, so a reader must supply an array of exactly the same size.
        for(int i = 0; i < intArrLength; i++) {
            out.writeInt(intArray[i]);
        }
    }

    /**
     * Method for loading int array values from input stream.
     *
     * @param inpData DataInputStream for reading
     */
    final static void loadIntArrayValues(int [] intArray, DataInputStream inpData) throws IOException {
        final int intArrLength = intArray.length;
        // Reads exactly intArray.length ints. A shorter stream throws EOFException and leaves the
        // array partly filled.
        for(int i = 0; i < intArrLength; i++) {
            intArray[i] = inpData.readInt();
        }
    }

} //class ArrayInt
