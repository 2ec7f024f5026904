/*
 * Maps LESSON entities to the LESSON SQLite table on top of greenDAO's AbstractDao. It creates and
 * drops the table, binds entity fields to statement parameters by position, and rebuilds entities
 * from cursor columns in that same order. Entities attached through this DAO receive the
 * DaoSession so their relation getters and active methods work. It also serves the per-chapter
 * lesson list query. Its "deep" loads LEFT JOIN CHAPTER, so each lesson comes back with its
 * chapter already set.
 */
package com.valrovex.miraispanish.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class LESSONDao extends AbstractDao<LESSON, Long> {

	public static final String TABLENAME = "LESSON";

	/**
	 * Properties of entity LESSON.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Ordinals 0 to 6 must match the column order in createTable, the 1-based bind indexes
		 * (ordinal + 1) and the cursor offsets in readEntity. Only LESSONID is flagged as the
		 * primary key.
		 */
		public final static Property LESSONID = new Property(0, long.class, "LESSONID", true, "LESSONID");
		public final static Property CHAPTERID = new Property(1, Long.class, "CHAPTERID", false, "CHAPTERID");
		public final static Property LESSONNUM = new Property(2, Integer.class, "LESSONNUM", false, "LESSONNUM");
		public final static Property LESSONDESC = new Property(3, String.class, "LESSONDESC", false, "LESSONDESC");
		public final static Property LESSONIMAGE = new Property(4, String.class, "LESSONIMAGE", false, "LESSONIMAGE");
		public final static Property LESSONTIMELENGTH = new Property(5, String.class, "LESSONTIMELENGTH", false, "LESSONTIMELENGTH");
		public final static Property LESSONTITLE = new Property(6, String.class, "LESSONTITLE", false, "LESSONTITLE");
	}

	/**
	 * Stays null when the one-argument constructor is used. Deep loads call
	 * daoSession.getCHAPTERDao(), so they need the two-argument constructor.
	 */
	private DaoSession daoSession;

	/**
	 * Built lazily once and shared across threads; each caller works on a thread-local copy.
	 */
	private Query<LESSON> cHAPTER_LESSONListQuery;

	public LESSONDao(DaoConfig config) {
		super(config);
	}
	
	public LESSONDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
        this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "LESSON" (...),
		// so running it against an existing table does nothing.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "\"LESSON\" (" + //
				"\"LESSONID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: LESSONID
				"\"CHAPTERID\" INTEGER," + // 1: CHAPTERID
				"\"LESSONNUM\" INTEGER," + // 2: LESSONNUM
				"\"LESSONDESC\" TEXT," + // 3: LESSONDESC
				"\"LESSONIMAGE\" TEXT," + // 4: LESSONIMAGE
				"\"LESSONTIMELENGTH\" TEXT," + // 5: LESSONTIMELENGTH
				"\"LESSONTITLE\" TEXT);"); // 6: LESSONTITLE
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, LESSON entity) {
		// Null fields are skipped rather than bound. Clearing first makes those slots NULL instead
		// of keeping a value left by the previous entity on a reused statement.
		stmt.clearBindings();
		// The key is a primitive long, so it is always bound.
		stmt.bindLong(1, entity.getLESSONID());
 
		Long CHAPTERID = entity.getCHAPTERID();
		if (CHAPTERID != null) {
			stmt.bindLong(2, CHAPTERID);
		}
 
		Integer LESSONNUM = entity.getLESSONNUM();
		if (LESSONNUM != null) {
			stmt.bindLong(3, LESSONNUM);
		}
 
		String LESSONDESC = entity.getLESSONDESC();
		if (LESSONDESC != null) {
			stmt.bindString(4, LESSONDESC);
		}
 
		String LESSONIMAGE = entity.getLESSONIMAGE();
		if (LESSONIMAGE != null) {
			stmt.bindString(5, LESSONIMAGE);
		}
 
		String LESSONTIMELENGTH = entity.getLESSONTIMELENGTH();
		if (LESSONTIMELENGTH != null) {
			stmt.bindString(6, LESSONTIMELENGTH);
		}
 
		String LESSONTITLE = entity.getLESSONTITLE();
		if (LESSONTITLE != null) {
			stmt.bindString(7, LESSONTITLE);
		}
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, LESSON entity) {
		// Same binding as the DatabaseStatement overload, for the Android statement type; the two
		// must be kept in step.
		stmt.clearBindings();
		stmt.bindLong(1, entity.getLESSONID());
 
		Long CHAPTERID = entity.getCHAPTERID();
		if (CHAPTERID != null) {
			stmt.bindLong(2, CHAPTERID);
		}
 
		Integer LESSONNUM = entity.getLESSONNUM();
		if (LESSONNUM != null) {
			stmt.bindLong(3, LESSONNUM);
		}
 
		String LESSONDESC = entity.getLESSONDESC();
		if (LESSONDESC != null) {
			stmt.bindString(4, LESSONDESC);
		}
 
		String LESSONIMAGE = entity.getLESSONIMAGE();
		if (LESSONIMAGE != null) {
			stmt.bindString(5, LESSONIMAGE);
		}
 
		String LESSONTIMELENGTH = entity.getLESSONTIMELENGTH();
		if (LESSONTIMELENGTH != null) {
			stmt.bindString(6, LESSONTIMELENGTH);
		}
 
		String LESSONTITLE = entity.getLESSONTITLE();
		if (LESSONTITLE != null) {
			stmt.bindString(7, LESSONTITLE);
		}
	}

	@Override
	protected final void attachEntity(LESSON entity) {
		super.attachEntity(entity);
		// After the base attach, gives the entity the session so it can resolve its CHAPTER and
		// delete, update or refresh itself.
		entity.__setDaoSession(daoSession);
	}
	
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row; it is nonzero when the row comes
        // from a join.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public LESSON readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first, so an SQL NULL stays null in the
        // entity instead of being read as a value.
        LESSON entity = new LESSON( //
			cursor.getLong(offset + 0), // LESSONID
			cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CHAPTERID
			cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // LESSONNUM
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LESSONDESC
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LESSONIMAGE
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // LESSONTIMELENGTH
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // LESSONTITLE
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LESSON entity, int offset) {
        // Overwrites an existing instance in place, using the same offsets as the constructing
        // overload.
        entity.setLESSONID(cursor.getLong(offset + 0));
        entity.setCHAPTERID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLESSONNUM(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLESSONDESC(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLESSONIMAGE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLESSONTIMELENGTH(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLESSONTITLE(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LESSON entity, long rowId) {
        // LESSONID is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the inserted
        // rowid is the entity's key.
        entity.setLESSONID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LESSON entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLESSONID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LESSON entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


	/** Internal query to resolve the "LESSONList" to-many relationship of CHAPTER. */
    public List<LESSON> _queryCHAPTER_LESSONList(Long CHAPTERID) {
        // The lock only guards lazy construction, so two threads cannot both build and assign the
        // query.
        synchronized (this) {
            if (cHAPTER_LESSONListQuery == null) {
                QueryBuilder<LESSON> queryBuilder = queryBuilder();
                // A placeholder; the real chapter id is set per call through parameter 0.
                queryBuilder.where(Properties.CHAPTERID.eq(null));
                cHAPTER_LESSONListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setParameter cannot race with
        // another thread's call.
        Query<LESSON> query = cHAPTER_LESSONListQuery.forCurrentThread();
        // Example: passing 3L lists the lessons whose CHAPTERID column equals 3.
        query.setParameter(0, CHAPTERID);
        return query.list();
    }

    private String selectDeep;

	protected String getSelectDeep() {
		// Cached after the first build. LESSON columns (alias T) come first and CHAPTER columns
		// (alias T0) after them, which is the order loadCurrentDeep reads them in.
		if (selectDeep == null) {
			StringBuilder builder = new StringBuilder("SELECT ");
			SqlUtils.appendColumns(builder, "T", getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T0", daoSession.getCHAPTERDao().getAllColumns());
			builder.append(" FROM LESSON T");
			// A LEFT JOIN keeps lessons that have no matching chapter row. The trailing space lets
			// callers append a WHERE clause directly.
			builder.append(" LEFT JOIN CHAPTER T0 ON T.\"CHAPTERID\"=T0.\"CHAPTERID\"");
			builder.append(' ');
			selectDeep = builder.toString();
		}
		return selectDeep;
	}
    
    protected LESSON loadCurrentDeep(Cursor cursor, boolean lock) {
        LESSON entity = loadCurrent(cursor, 0, lock);
        // LESSON has 7 columns, so the chapter's columns start at offset 7 in the joined row.
        int offset = getAllColumns().length;

        CHAPTER chapter = loadCurrentOther(daoSession.getCHAPTERDao(), cursor, offset);
        entity.setCHAPTER(chapter);

        return entity;    
    }

    public LESSON loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The single argument fills the placeholder that appendColumnsEqValue wrote for the
        // LESSONID comparison.
        String[] keyArray = new String[1];
        keyArray[0] = key.toString();
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row throws and reports the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because a single row is loaded without the batch-level lock used
            // in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new LESSON objects. */
    public List<LESSON> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<LESSON> list = new ArrayList<LESSON>(count);
        
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch and reserves room for count
            // entries, which is why each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                // A do-while is used because moveToFirst already positioned the cursor on the
                // first row.
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    protected List<LESSON> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The cursor is closed even if loading throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<LESSON> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the deep SELECT, for example "WHERE
        // T.\"LESSONNUM\"=?" with "2". Both tables have a CHAPTERID column, so columns must be
        // qualified with T or T0.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
