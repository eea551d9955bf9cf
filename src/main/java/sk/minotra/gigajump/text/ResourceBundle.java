/*
 * Looks up texts by numeric id in a file read from "/assets" plus the given name. The file holds
 * an int count followed by that many pairs of modified-UTF-8 id and value strings. getHashedString
 * caches each result under the decimal form of the id, so the file is scanned only on the first
 * lookup of each id.
 */
package sk.minotra.gigajump.text;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/*
 * Reads id/text pairs from a bundled data file and caches the strings
 * that were looked up.
 */
public class ResourceBundle {
	private Hashtable hashedStrings = null;
	private String filename;
	private MIDlet midlet;
	
	public ResourceBundle(MIDlet midlet, String filename) {
		this.filename = filename;
		this.midlet = midlet;
		
		hashedStrings = new Hashtable();
	}
	
	public String getHashedString(int id){
		String strId = String.valueOf(id);
		
		String s;
		if(hashedStrings.containsKey(strId)){
			s = (String)hashedStrings.get(strId);
		} else {
			s = getString(strId);
			hashedStrings.put(strId, s);
		}
		return s;
	}
	

	/**
	 * Reopens the file and scans it linearly on every call. Values are trimmed; an unknown id or
	 * any read error gives null.
	 */
	public String getString(String id) {
		InputStream stream = null;
		try {
			stream = midlet.getClass().getResourceAsStream("/assets" + filename);
			DataInputStream dis = new DataInputStream(stream);
						
			int stringsCount = dis.readInt();

			for(int i=0; i<stringsCount;	i++){
				String stringId = dis.readUTF(); 
				String stringVal = dis.readUTF();
				if(stringId.equals(id)){
					return stringVal.trim();
				}
			}
			return null;
			
		} catch (Throwable e) {
			return null;
		} finally {
			if(stream != null) {
				try {
					stream.close();
				} catch (Exception exception) {}
			}
		}
	}
}
