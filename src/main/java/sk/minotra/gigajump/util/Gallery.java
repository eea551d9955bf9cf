/*
 * Keeps one unlock flag per gallery picture in a boolean array whose size is fixed at
 * construction. The flags are persisted through RMSHandler as one boolean per picture, in index
 * order.
 */
package sk.minotra.gigajump.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.gigajump.rms.RMSHandler;

public class Gallery implements RMSHandler {
    private boolean[]picUnlocked = null;
    public Gallery(int galleryItems) {
        picUnlocked = new boolean[galleryItems];
    }

    public int getPicturesCount() {
       return picUnlocked.length;
    }

    /**
     * picNum must be in 0 to getPicturesCount() - 1. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean isPictureUnlocked(int picNum) {
       return picUnlocked[picNum];
    }

    public void setPictureUnlocked(int picNum, boolean unlocked) {
        picUnlocked[picNum] = unlocked;
    }

    /**
     * load reads back exactly picUnlocked.length booleans, so a record must be written and read
     * with the same gallery size.
     */
    @Override
     public void save(DataOutputStream out, String rmsName) throws IOException {
        final int lengthPic = picUnlocked.length;
        for(int i = 0; i < lengthPic; i ++) {
            out.writeBoolean(picUnlocked[i]);
        }
    }

    @Override
    public void load(DataInputStream inp, String rmsName) throws IOException {
        final int lengthInper = picUnlocked.length;
        for(int i = 0; i < lengthInper; i ++) {
            picUnlocked[i] = inp.readBoolean();
        }
    }

    /**
     * Writes a default record with every picture locked, without changing the in-memory flags.
     */
    @Override
    public void setDefault(DataOutputStream out, String rmsName) throws IOException {
        final int lengthInper = picUnlocked.length;
        for(int i = 0; i < lengthInper; i ++) {
            out.writeBoolean(false);
        }
    }
}
