/*
 * Persists one handler's data as a single record in a named MIDP RecordStore. create deletes any
 * existing store and writes the handler's defaults as the first record. save and load find the
 * first record through an enumeration and then overwrite or read it. Both open the store without
 * the create flag, so they do nothing (and load returns false) until create has run. Every method
 * opens and closes the store itself and swallows errors.
 */
package sk.minotra.gigajump.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class RMSConnect {
  /**
   * Id of the record last used; save and load recompute it on each call.
   */
  private int rmsId = -1;
  private String rmsName;
  private RMSHandler handler;

  public RMSConnect(String rmsName, RMSHandler handler) {
    this.rmsName = rmsName;
    this.handler = handler;
  }

  /**
   * Any failure, such as a missing store, no record or a handler exception, is silently skipped,
   * and the stored data is left as it was.
   */
  public void save() {
    RecordStore state = null;
    try {
      state = RecordStore.openRecordStore(rmsName, false);
      RecordEnumeration en = state.enumerateRecords(null, null, false);
      rmsId = en.nextRecordId();
      ByteArrayOutputStream array = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(array);
      handler.save(dos,rmsName);
      state.setRecord(rmsId, array.toByteArray(), 0, array.toByteArray().length);
    } catch (Exception e) {
    } finally {
      try{
        state.closeRecordStore();
      }catch(Throwable s){}
    }
  }

  /**
   * Returns true only when handler.load finishes without throwing; on failure the handler may
   * already hold partly read values.
   */
  public boolean load() {
    boolean loaded= false;
    RecordStore state = null;
    try {
      state = RecordStore.openRecordStore(rmsName, false);
      RecordEnumeration en = state.enumerateRecords(null, null, false);
      rmsId = en.nextRecordId();
      byte[] record = state.getRecord(rmsId);
      DataInputStream dis = new DataInputStream(new ByteArrayInputStream(record));
      handler.load(dis, rmsName);
      loaded = true;
    } catch (Exception e) {
    } finally {
      try{
        state.closeRecordStore();
      }catch(Throwable s){}
    }
    return loaded;
  }

  public final void create() {
    try {
      // Deletion always runs first so the store starts empty; a failure, such as the store not
      // existing, is ignored.
      RecordStore.deleteRecordStore(rmsName);
    } catch (Exception e1) {
    }

    RecordStore state = null;
    try {
      state = RecordStore.openRecordStore(rmsName, true);
      if (state.getNumRecords() == 0) {
        ByteArrayOutputStream array = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(array);
        handler.setDefault(dos, rmsName);
        rmsId = state.addRecord(array.toByteArray(), 0, array.toByteArray().length);
      }
    } catch (Exception e) {
    } finally {
      try{
        state.closeRecordStore();
      }catch(Throwable s){}
    }
  }

  /**
   * Returns true when the store is removed or was never there, and false on any other record store
   * error.
   */
  public boolean delete() {
    boolean deleted = false;
    try {
      RecordStore.deleteRecordStore(rmsName);
      deleted = true;
    } catch (RecordStoreNotFoundException e1) {
      deleted = true; // nothing to delete counts as deleted
    } catch (RecordStoreException e1) {
    }
    return deleted;
  }

  /**
   * Returns false only when the store is not found; any other error while opening still counts as
   * existing.
   */
  public boolean isExist() {
    boolean exists = false;
    RecordStore state = null;
    try {
      state = RecordStore.openRecordStore(rmsName, false);
      exists = true;
    } catch (RecordStoreNotFoundException ex) {
    } catch (Exception e1) {
      exists = true;
    } finally {
      try{
        state.closeRecordStore();
      }catch(Throwable s){}
    }
    return exists;
  }

}
