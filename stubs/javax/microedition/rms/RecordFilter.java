// Stand-in for MIDP's javax.microedition.rms.RecordFilter: the game passes none.
package javax.microedition.rms;

public interface RecordFilter {
}
