// Stand-in for MIDP's javax.microedition.rms.RecordComparator: the game passes none.
package javax.microedition.rms;

public interface RecordComparator {
}
