/*
 * Abstract ContentProvider base holding one per-thread Boolean flag, initially unset.
 */
package com.tutorial.Cricket;

import android.content.ContentProvider;

abstract public class SQLiteContentProvider extends ContentProvider {
	private final ThreadLocal<Boolean> threadLocalFlag = new ThreadLocal<Boolean>();
}
