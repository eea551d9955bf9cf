package com.welritro.mtrussliband.lib;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class GzipDecompressingEntity extends HttpEntityWrapper
{
    public GzipDecompressingEntity(final HttpEntity entity)
    {
        super(entity);
    }

    @Override
    public InputStream getContent()
    {
        try
        {
            return new GZIPInputStream(wrappedEntity.getContent());
        }
        catch(Throwable e)
        {
            throw rethrow(e);
        }
    }

    @Override
    public long getContentLength()
    { 
        return -1;
    }
    
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
