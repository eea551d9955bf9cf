package sk.minotra.gigajump.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Callback for RMSConnect. load must read exactly the byte layout that save and setDefault write.
 * rmsName names the store being accessed.
 */
public interface RMSHandler {

  /* Loads all data values from corresponding RMS store.
   * @param dis DataInputStream of RMS.
   */
  public abstract void load(DataInputStream dis, String rmsName) throws IOException;

  /* Saves all data values to corresponding RMS store.
   * @param dos DataOutputStream of RMS
   */
  public abstract void save(DataOutputStream dos, String rmsName) throws IOException;

  /* Sets all data items to default values. Used when rms doesn't exist.
   * @param dos DataOutputStream of RMS that should be created.
   */
  public abstract void setDefault(DataOutputStream dos, String rmsName) throws IOException;

}
