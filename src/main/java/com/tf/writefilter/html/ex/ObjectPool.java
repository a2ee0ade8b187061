/*
 * Keeps up to ten reusable HashMaps and StringWriters in one lazily created shared instance, so
 * callers can borrow an object, fill it and release it when done. Borrowing takes the most
 * recently released object and empties it first, or creates a new one if the pool is empty.
 * Releasing an object while its pool already holds ten drops that object.
 */
package com.tf.writefilter.html.ex;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * object pool
 */

public class ObjectPool
{
    private static ObjectPool instance = null;

    /**
     * Cap on each pool. A release that arrives once the count has reached this value is ignored,
     * and the object is left to the garbage collector.
     */
    private static int MAX_POOL_SIZE = 10;
    
    /**
     * mapCount and writerCount track the sizes of their Vectors. The constructor sets both to
     * zero, so the take methods create new objects until something has been released.
     */
    private int mapCount = MAX_POOL_SIZE;
    private Vector mapPool = new Vector();
    private int writerCount = MAX_POOL_SIZE;
    private Vector writerPool = new Vector();

    private ObjectPool()
    {
        mapCount = 0;
        writerCount = 0;
    }

    /**
     * Empties both pools and resets their counts, so later borrows create new objects. It reads
     * the shared instance directly, so a borrow or release must have created it first.
     */
    public static void clear()
    {
        instance.mapPool.clear();
        instance.writerPool.clear();
        instance.mapCount = 0;
        instance.writerCount = 0;
    }

    private static ObjectPool getInstance()
    {
        if (instance == null) {
            instance = new ObjectPool();
        }
        return instance;
    }

    private Map takeMap()
    {
        Map map;
        if (mapCount == 0) {
            map = new HashMap();
        } else {
            // Removes from the end (index count - 1), so the most recently released map is reused.
            // It is cleared because the previous holder's entries are still in it.
            map = (Map)mapPool.remove(--mapCount);
            map.clear();
        }
        return map;
    }

    private void returnMap(Map map)
    {
        if (mapCount == MAX_POOL_SIZE) {
            return;
        }
        mapPool.add(map);
        mapCount++;
    }

    private StringWriter takeStringWriter()
    {
        StringWriter writer;
        if (writerCount == 0) {
            writer = new StringWriter();
        } else {
            writer = (StringWriter)writerPool.remove(--writerCount);
            // Truncates the existing buffer to length 0 instead of allocating a new writer, so its
            // capacity is kept for the next borrower.
            writer.getBuffer().delete(0, writer.getBuffer().length());
        }
        return writer;
    }

    private void returnStringWriter(StringWriter writer)
    {
        if (writerCount == MAX_POOL_SIZE) {
            return;
        }
        writerPool.add(writer);
        writerCount++;
    }

    public static java.util.Map borrowMap()
    {
        return getInstance().takeMap();            
    }

    public static void releaseMap(java.util.Map map)
    {
        getInstance().returnMap(map);
    }

    public static StringWriter borrowStringWriter()
    {
        return getInstance().takeStringWriter();
    }

    public static void releaseStringWriter(StringWriter writer)
    {
        getInstance().returnStringWriter(writer);
    }
}
