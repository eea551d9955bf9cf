/*
 * Static helpers treat an Object array as a fixed pool in which null marks a free slot. Adding
 * fills the first null slot, while counting and indexed lookup skip null slots.
 */
package sk.minotra.gigajump.util;

public class ArrayObject {

	final static int objectsInArray(Object [] objArray) {
		int contObjs = 0;
		final int objArrLength = objArray.length;
		for(int i = 0; i < objArrLength; i++) {
			if(objArray[i]!= null) {
				contObjs++;
			}
		}
		return contObjs;
	}

	/**
	 * The index counts only non-null slots. For [a, null, b], objIndx 1 returns b. The result is
	 * null when fewer than objIndx + 1 objects are stored.
	 */
	final static Object objectInArray(Object [] objArray, int objIndx) {
		int contObjs = 0;
		final int objArrLength = objArray.length;
		for(int i = 0; i < objArrLength; i++) {
			if(objArray[i]!= null) {
				if(contObjs == objIndx) {
					return objArray[i];
				}
				contObjs++;
			}
		}
		return null;
	}

	final static void resetObjectsArray(Object [] objArray) {
		if(objArray != null) {
			final int objArrLength = objArray.length;
			for(int i = 0; i < objArrLength; i++) {
				objArray[i] = null;
			}
		}
	}

	/**
	 * If no slot is null, the object is dropped without notice.
	 */
	final static void addObjectToArray(Object [] objArray, Object object) {
		final int objArrLength = objArray.length;
		for(int i = 0; i < objArrLength; i++) {
			if(objArray[i] == null) {
				objArray[i] = object;
				break;
			}
		}
	}

	/**
	 * Compares by reference (==), not equals(), so an equal but distinct object is not found.
	 */
	final static boolean arrayContainsObject(Object [] objArray, Object object) {
		boolean result = false;
		final int objArrLength = objArray.length;

		for(int i=0; i < objArrLength; i++) {
			if(objArray[i] == object) {
				result = true;
				break;
			}
		}
		return result;
	}

	final static void freeArray(Object [] objArray) {
		if(objArray != null) {
			final int emitBulletL = objArray.length;
			for(int i = 0; i < emitBulletL; i++) {
				objArray[i] = null;
			}
		}
	}

}
