// Stand-in for MIDP's javax.microedition.rms.RecordEnumeration: the record ids of a RecordStore in order.
package javax.microedition.rms;

import java.util.Iterator;

public class RecordEnumeration {
	private final Iterator<Integer> ids;

	RecordEnumeration(Iterator<Integer> ids) {
		this.ids = ids;
	}

	public int nextRecordId() throws RecordStoreException {
		if (!ids.hasNext()) {
			throw new RecordStoreException("no more records");
		}
		return ids.next();
	}
}
