/*
 * Splits a string at each whole occurrence of the delimiter, not at single characters. Adjacent
 * delimiters give empty tokens, so "a  b" with " " gives "a", "", "b".
 */
package sk.minotra.gigajump.text;

public class StringTokenizer {
	private String string;
	private String delim;
	
	public StringTokenizer(String string, String delim){
		this.string = string;
		this.delim = delim;
	}
	
	public boolean hasMoreTokens(){
		if(string != null){
			return true;
		} else {
			return false;
		}
	}
	
	public String nextToken(){
		String str;
		int index = string.indexOf(delim);
		if(index != -1){
			str = string.substring(0, index);
			string = string.substring(index + delim.length());
		} else {
			str = string;
			string = null;
		}
		return str;
	}
}
