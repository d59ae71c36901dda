/*
 * Orders files by last-modified time, oldest first, for the cache pruning in ImageFileSaver; the
 * raw Comparator casts both arguments to File.
 */
package com.example.autoscrollviewpager;

import java.io.File;
import java.util.Comparator;

public class LastModifiedComparator implements Comparator
{
	final ImageFileSaver cache;

	public LastModifiedComparator(ImageFileSaver saver)
	{
		this.cache = saver;
	}

	public int compare(Object o1, Object o2)
	{
		return compareLastModified((File)o1, (File)o2);
	}

	public int compareLastModified(File f1, File f2)
	{
		if (f1.lastModified() < f2.lastModified())
			return -1;
		if (f1.lastModified() == f2.lastModified())
			return 0;
		return 1;
	}
}
