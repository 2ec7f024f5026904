/*
 * Maps TUTORLINE entities to and from the SQLite table TUTORLINE through greenDAO. The Properties
 * ordinals fix the column order that createTable, both bindValues methods and both readEntity
 * methods must share: a property with ordinal n is cursor column offset+n and statement parameter
 * n+1. Plain loads go through AbstractDao. The deep methods instead build one cached SELECT that
 * left-joins LESSON, then read the TUTORLINE columns first and the LESSON columns right after
 * them. Deep loading and attaching both depend on the DaoSession, which only the two-argument
 * constructor stores.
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

/**
 * DAO for table "TUTORLINE".
*/
public class TUTORLINEDao extends AbstractDao<TUTORLINE, Long> {

    /**
     * The SQL strings in createTable, dropTable and getSelectDeep spell this same name literally,
     * so renaming the table means changing them too.
     */
    public static final String TABLENAME = "TUTORLINE";

    /**
     * Properties of entity TUTORLINE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal that the bind and read methods index by. The true flag
         * marks TUTORID as the only primary key, and long.class means it is never null.
         */
        public final static Property TUTORID = new Property(0, long.class, "TUTORID", true, "TUTORID");
        public final static Property LESSONID = new Property(1, Long.class, "LESSONID", false, "LESSONID");
        public final static Property TUTORNUM = new Property(2, Integer.class, "TUTORNUM", false, "TUTORNUM");
        public final static Property AUDIO = new Property(3, String.class, "AUDIO", false, "AUDIO");
        public final static Property BUBBLEIMAGE = new Property(4, String.class, "BUBBLEIMAGE", false, "BUBBLEIMAGE");
        public final static Property IMAGE = new Property(5, String.class, "IMAGE", false, "IMAGE");
        public final static Property NARRATORNAME = new Property(6, String.class, "NARRATORNAME", false, "NARRATORNAME");
        public final static Property NARRATORPOSITION = new Property(7, String.class, "NARRATORPOSITION", false, "NARRATORPOSITION");
        public final static Property TEXTENGLISH1 = new Property(8, String.class, "TEXTENGLISH1", false, "TEXTENGLISH1");
        public final static Property TEXTENGLISH2 = new Property(9, String.class, "TEXTENGLISH2", false, "TEXTENGLISH2");
        public final static Property TEXTFOREIGN1 = new Property(10, String.class, "TEXTFOREIGN1", false, "TEXTFOREIGN1");
        public final static Property TEXTFOREIGN2 = new Property(11, String.class, "TEXTFOREIGN2", false, "TEXTFOREIGN2");
    }

    /**
     * Null when the one-argument constructor is used, yet attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;

    /**
     * Built once, on the first call to _queryLESSON_TUTORLINEList, and then shared by all threads;
     * each call works on a per-thread copy.
     */
    private Query<TUTORLINE> lESSON_TUTORLINEListQuery;
    /**
     * Cached text of the deep SELECT, built on the first getSelectDeep call.
     */
    private String selectDeep;

    public TUTORLINEDao(DaoConfig config) {
        super(config);
    }
    
    public TUTORLINEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TUTORLINE" (...),
        // so running it against an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals. Declaring TUTORID as INTEGER PRIMARY
        // KEY makes it SQLite's rowid alias, which is why updateKeyAfterInsert can copy the row id
        // into it.
        db.execSQL("CREATE TABLE " + constraint + "\"TUTORLINE\" (" + //
                "\"TUTORID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: TUTORID
                "\"LESSONID\" INTEGER," + // 1: LESSONID
                "\"TUTORNUM\" INTEGER," + // 2: TUTORNUM
                "\"AUDIO\" TEXT," + // 3: AUDIO
                "\"BUBBLEIMAGE\" TEXT," + // 4: BUBBLEIMAGE
                "\"IMAGE\" TEXT," + // 5: IMAGE
                "\"NARRATORNAME\" TEXT," + // 6: NARRATORNAME
                "\"NARRATORPOSITION\" TEXT," + // 7: NARRATORPOSITION
                "\"TEXTENGLISH1\" TEXT," + // 8: TEXTENGLISH1
                "\"TEXTENGLISH2\" TEXT," + // 9: TEXTENGLISH2
                "\"TEXTFOREIGN1\" TEXT," + // 10: TEXTFOREIGN1
                "\"TEXTFOREIGN2\" TEXT);"); // 11: TEXTFOREIGN2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "TUTORLINE"; with false, SQLite fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TUTORLINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TUTORLINE entity) {
        // The statement is reused across entities, and the null fields below are skipped rather
        // than bound. Clearing first is what leaves those parameters NULL instead of holding the
        // previous entity's values.
        stmt.clearBindings();

        // Parameter indices are 1-based, one above the Properties ordinal: TUTORID (ordinal 0)
        // goes to 1 and TEXTFOREIGN2 (ordinal 11) goes to 12. TUTORID is a primitive, so it is
        // always bound.
        stmt.bindLong(1, entity.getTUTORID());
 
        Long LESSONID = entity.getLESSONID();
        if (LESSONID != null) {
            stmt.bindLong(2, LESSONID);
        }
 
        // TUTORNUM is an Integer but is stored with bindLong, which widens it; readEntity reads it
        // back with getInt.
        Integer TUTORNUM = entity.getTUTORNUM();
        if (TUTORNUM != null) {
            stmt.bindLong(3, TUTORNUM);
        }
 
        String AUDIO = entity.getAUDIO();
        if (AUDIO != null) {
            stmt.bindString(4, AUDIO);
        }
 
        String BUBBLEIMAGE = entity.getBUBBLEIMAGE();
        if (BUBBLEIMAGE != null) {
            stmt.bindString(5, BUBBLEIMAGE);
        }
 
        String IMAGE = entity.getIMAGE();
        if (IMAGE != null) {
            stmt.bindString(6, IMAGE);
        }
 
        String NARRATORNAME = entity.getNARRATORNAME();
        if (NARRATORNAME != null) {
            stmt.bindString(7, NARRATORNAME);
        }
 
        String NARRATORPOSITION = entity.getNARRATORPOSITION();
        if (NARRATORPOSITION != null) {
            stmt.bindString(8, NARRATORPOSITION);
        }
 
        String TEXTENGLISH1 = entity.getTEXTENGLISH1();
        if (TEXTENGLISH1 != null) {
            stmt.bindString(9, TEXTENGLISH1);
        }
 
        String TEXTENGLISH2 = entity.getTEXTENGLISH2();
        if (TEXTENGLISH2 != null) {
            stmt.bindString(10, TEXTENGLISH2);
        }
 
        String TEXTFOREIGN1 = entity.getTEXTFOREIGN1();
        if (TEXTFOREIGN1 != null) {
            stmt.bindString(11, TEXTFOREIGN1);
        }
 
        String TEXTFOREIGN2 = entity.getTEXTFOREIGN2();
        if (TEXTFOREIGN2 != null) {
            stmt.bindString(12, TEXTFOREIGN2);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, but for Android's SQLiteStatement
     * type, so any column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TUTORLINE entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getTUTORID());
 
        Long LESSONID = entity.getLESSONID();
        if (LESSONID != null) {
            stmt.bindLong(2, LESSONID);
        }
 
        Integer TUTORNUM = entity.getTUTORNUM();
        if (TUTORNUM != null) {
            stmt.bindLong(3, TUTORNUM);
        }
 
        String AUDIO = entity.getAUDIO();
        if (AUDIO != null) {
            stmt.bindString(4, AUDIO);
        }
 
        String BUBBLEIMAGE = entity.getBUBBLEIMAGE();
        if (BUBBLEIMAGE != null) {
            stmt.bindString(5, BUBBLEIMAGE);
        }
 
        String IMAGE = entity.getIMAGE();
        if (IMAGE != null) {
            stmt.bindString(6, IMAGE);
        }
 
        String NARRATORNAME = entity.getNARRATORNAME();
        if (NARRATORNAME != null) {
            stmt.bindString(7, NARRATORNAME);
        }
 
        String NARRATORPOSITION = entity.getNARRATORPOSITION();
        if (NARRATORPOSITION != null) {
            stmt.bindString(8, NARRATORPOSITION);
        }
 
        String TEXTENGLISH1 = entity.getTEXTENGLISH1();
        if (TEXTENGLISH1 != null) {
            stmt.bindString(9, TEXTENGLISH1);
        }
 
        String TEXTENGLISH2 = entity.getTEXTENGLISH2();
        if (TEXTENGLISH2 != null) {
            stmt.bindString(10, TEXTENGLISH2);
        }
 
        String TEXTFOREIGN1 = entity.getTEXTFOREIGN1();
        if (TEXTFOREIGN1 != null) {
            stmt.bindString(11, TEXTFOREIGN1);
        }
 
        String TEXTFOREIGN2 = entity.getTEXTFOREIGN2();
        if (TEXTFOREIGN2 != null) {
            stmt.bindString(12, TEXTFOREIGN2);
        }
    }

    @Override
    protected final void attachEntity(TUTORLINE entity) {
        // The base-class attach runs first. The entity then receives the session stored by this
        // DAO, which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, which is column 0 for plain loads.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TUTORLINE readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull because getLong and getInt return primitives
        // and could not give back null for a NULL column. TUTORID skips the check because the
        // schema declares it NOT NULL.
        TUTORLINE entity = new TUTORLINE( //
            cursor.getLong(offset + 0), // TUTORID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // LESSONID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // TUTORNUM
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AUDIO
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BUBBLEIMAGE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // IMAGE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // NARRATORNAME
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // NARRATORPOSITION
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TEXTENGLISH1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TEXTENGLISH2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // TEXTFOREIGN1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // TEXTFOREIGN2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TUTORLINE entity, int offset) {
        // Overwrites every field of an existing instance in place, TUTORID included, using the
        // same column order as the constructor form above.
        entity.setTUTORID(cursor.getLong(offset + 0));
        entity.setLESSONID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTUTORNUM(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAUDIO(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBUBBLEIMAGE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIMAGE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNARRATORNAME(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNARRATORPOSITION(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTEXTENGLISH1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTEXTENGLISH2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTEXTFOREIGN1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTEXTFOREIGN2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TUTORLINE entity, long rowId) {
        // SQLite returns the new row id, which for an INTEGER PRIMARY KEY column is the TUTORID
        // itself. For example, an insert that yields row id 42 leaves getTUTORID() at 42.
        entity.setTUTORID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TUTORLINE entity) {
        // A null entity yields null. Otherwise the primitive TUTORID is boxed, so every non-null
        // entity has a key.
        if(entity != null) {
            return entity.getTUTORID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TUTORLINE entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "TUTORLINEList" to-many relationship of LESSON. */
    public List<TUTORLINE> _queryLESSON_TUTORLINEList(Long LESSONID) {
        // The lock covers only the lazy build, so two threads cannot both create the shared query.
        // The parameter is set after the lock, on a thread-local copy.
        synchronized (this) {
            if (lESSON_TUTORLINEListQuery == null) {
                QueryBuilder<TUTORLINE> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LESSONID.eq(null));
                lESSON_TUTORLINEListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting parameter 0 here does
        // not disturb another thread running the same query.
        Query<TUTORLINE> query = lESSON_TUTORLINEListQuery.forCurrentThread();
        // Parameter 0 is the LESSONID condition added in the builder, so the list holds the
        // TUTORLINE rows whose LESSONID equals the argument.
        query.setParameter(0, LESSONID);
        return query.list();
    }

    protected String getSelectDeep() {
        // Built without a lock; two threads racing here simply build the same string twice.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // TUTORLINE columns come first under alias T, then the LESSON columns under T0, and
            // loadCurrentDeep relies on this layout.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getLESSONDao().getAllColumns());
            builder.append(" FROM TUTORLINE T");
            // LEFT JOIN keeps tutor lines that have no matching lesson; their LESSON columns come
            // back NULL.
            builder.append(" LEFT JOIN LESSON T0 ON T.\"LESSONID\"=T0.\"LESSONID\"");
            // The trailing space lets callers append WHERE or any other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected TUTORLINE loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the TUTORLINE part from column 0 onward.
        TUTORLINE entity = loadCurrent(cursor, 0, lock);
        // The LESSON columns start right after the twelve TUTORLINE columns, so the offset here is
        // 12.
        int offset = getAllColumns().length;

        // The joined LESSON is set on the entity directly, so reaching it needs no second query.
        LESSON lESSON = loadCurrentOther(daoSession.getLESSONDao(), cursor, offset);
        entity.setLESSON(lESSON);

        return entity;    
    }

    public TUTORLINE loadDeep(Long key) {
        // Loading by key requires exactly one primary-key column; TUTORID is the only one.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a T-qualified primary-key equality with a bound argument, which keyArray
        // supplies as a string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. A second row means the key is not unique and raises
            // IllegalStateException with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Loads with lock true, because this single read is not inside a batch that already
            // holds the identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including when an exception is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TUTORLINE objects. */
    public List<TUTORLINE> loadAllDeepFromCursor(Cursor cursor) {
        // The caller keeps ownership of the cursor, and this method does not close it. An empty
        // cursor returns an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<TUTORLINE> list = new ArrayList<TUTORLINE>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch and sized for count entries, which
                // is why loadCurrentDeep is called with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocking in finally means a failing row read does not leave the scope
                    // locked.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<TUTORLINE> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Unlike loadAllDeepFromCursor, this wrapper takes ownership of the cursor and always
            // closes it.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TUTORLINE> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space of the deep SELECT. It must therefore
        // start with its own keyword, such as WHERE, and qualify columns with T or T0.
        // selectionArg fills its ? placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
