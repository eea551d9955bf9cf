// Stand-in for MIDP's javax.microedition.rms.RecordStore on Android: a file in the app's private files.
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import inlogic.android.app.InlogicMidletActivity;

public class RecordStore {
	private final File file;
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
	private int nextId = 1;

	private RecordStore(File file) {
		this.file = file;
	}

	private static File file(String name) {
		return new File(InlogicMidletActivity.DEFAULT_ACTIVITY.getFilesDir(), "rms-" + name);
	}

	// the file holds the next id, then each record as id, length and bytes
	public static RecordStore openRecordStore(String name, boolean createIfNecessary) throws RecordStoreException {
		RecordStore store = new RecordStore(file(name));
		if (!store.file.exists()) {
			if (!createIfNecessary) {
				throw new RecordStoreNotFoundException(name);
			}
			store.write();
			return store;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(store.file))) {
			store.nextId = in.readInt();
			while (in.available() > 0) {
				int id = in.readInt();
				byte[] record = new byte[in.readInt()];
				in.readFully(record);
				store.records.put(id, record);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
		return store;
	}

	public static void deleteRecordStore(String name) throws RecordStoreException {
		if (!file(name).delete()) {
			throw new RecordStoreNotFoundException(name);
		}
	}

	// changes are written as they are made
	public void closeRecordStore() {
	}

	public int getNumRecords() {
		return records.size();
	}

	public RecordEnumeration enumerateRecords(RecordFilter filter, RecordComparator comparator, boolean keepUpdated) {
		return new RecordEnumeration(new ArrayList<Integer>(records.keySet()).iterator());
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		records.put(nextId, Arrays.copyOfRange(data, offset, offset + numBytes));
		nextId++;
		write();
		return nextId - 1;
	}

	public void setRecord(int recordId, byte[] data, int offset, int numBytes) throws RecordStoreException {
		getRecord(recordId);
		records.put(recordId, Arrays.copyOfRange(data, offset, offset + numBytes));
		write();
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] record = records.get(recordId);
		if (record == null) {
			throw new RecordStoreException("no record " + recordId);
		}
		return record.clone();
	}

	private void write() throws RecordStoreException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(nextId);
			for (Map.Entry<Integer, byte[]> record : records.entrySet()) {
				out.writeInt(record.getKey());
				out.writeInt(record.getValue().length);
				out.write(record.getValue());
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}
}
