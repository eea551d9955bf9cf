/*
 * Supplies text for the game. fromUTF8 turns UTF-8 bytes into a String, and loadTextResource reads
 * a whole resource into stringBuffer and then re-decodes it with fromUTF8. getString looks up one
 * id in the binary resource named by STRING_BIN, and getHashedString caches those lookups in
 * hashedStrings.
 */
package sk.minotra.gigajump;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

class ResTexts 
{
	public static String STRING_BIN = "";
	
	public StringBuffer stringBuffer 	= new StringBuffer();
    final Hashtable hashedStrings  		= new Hashtable();
	
	/**
	 * Picks the sequence length from the lead byte: below 0x80 one byte, below 0xE0 two bytes (5+6
	 * bits), otherwise three bytes (4+6+6 bits). For example, C3 A9 gives (0x03<<6)|0x29 = 0xE9.
	 */
	String fromUTF8(byte []theText)
    {
        int i,a,b,c;
        int len=theText.length;
        
        // Each char uses at least one byte, so the byte count is enough room; index counts the
        // chars actually written.
        char[]theChars=new char[len];
        
        int index=0;
        for(i=0;i<len;i++)
        {
            a=(int)theText[i]&0xff;
            if(a<0x80)
                theChars[index++]=(char)a;
            else if(a<0xe0)
            {
                a=((a&0x1f)<<6);
                i++;b=theText[i]&0x3f;
                theChars[index++]=(char)(a|b);
            }
            else
            {
                a=((a&0x0f)<<12);
                i++;b=((theText[i]&0x3f)<<6);
                i++;c=theText[i]&0x3f;
                // skip the byte order mark
                if(((a|b|c)!=0xfeff))
                    theChars[index++]=(char)(a|b|c);
            }
        }
        return new String(theChars,0,index);
    }
	
	/**
	 * Returns true only if the whole resource was read without throwing. On failure, whatever was
	 * read so far is still decoded into stringBuffer.
	 */
	final boolean loadTextResource(String resName)
    {
		System.out.println("loadTextResource() - in");
        boolean bResult = false;
        stringBuffer.setLength(0);
        
        try
        {
        	InputStream is = this.getClass().getResourceAsStream(resName);
        	InputStreamReader fr = new InputStreamReader(is);
            int c = fr.read();
            while (c != -1)
            {
            	stringBuffer.append((char) c);
            	c = fr.read();
            }
            fr.close();

            bResult = true;
        } 
        catch (Throwable t)
        {
        	System.out.println("loadTextResource exception : " + t.toString());
        }

        // Chars read with the default reader are turned back into bytes and decoded again as
        // UTF-8; this step also runs after an exception.
        String tmpString = fromUTF8(stringBuffer.toString().getBytes());
        stringBuffer.setLength(0);
        stringBuffer.append(tmpString);
        
        System.out.println("loadTextResource() - out");
        return bResult;
    }
	
	/**
	 * The resource holds an int count followed by count readUTF key/value pairs. It is reopened
	 * and scanned in order on every call, and the trimmed value of the first matching key is
	 * returned. Null is returned when no key matches or reading fails.
	 */
	final String getString(String id)
    {
        InputStream dis = null;
        try 
        {
            dis = this.getClass().getResourceAsStream(STRING_BIN);
            DataInputStream inputStream = new DataInputStream(dis);
            int count = inputStream.readInt();
            while (count>0)
            {
                String key = inputStream.readUTF();
                String val = inputStream.readUTF();
                if (key.equals(id)) return val.trim();
                count--;
            }
        }
        catch (Throwable e)
        {
            System.out.println("ERROR executing getString: " + e.toString());
        }
        finally
        {
            if (dis!=null)
            {
                try 
                {
                    dis.close();
                } 
                catch (Throwable e) 
                {
                }
            }
        }
        System.out.println("WARNING getString("+id+") returns null!");
        return null;
    }
	
	 /**
	  * Only non-null results are cached, so an id that is missing is scanned for again on every
	  * call.
	  */
	 final String getHashedString(String id)
    {
        String result = null;
        if ( hashedStrings.containsKey(id) )
        {
            result = (String)hashedStrings.get(id);
        }
        else
        {
            result = getString(id);
            if (result != null)
                hashedStrings.put(id, result);
        }
        return result;
    }
}
