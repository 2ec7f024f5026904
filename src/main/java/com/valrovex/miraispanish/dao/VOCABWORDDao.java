/*
 * Maps VOCABWORD objects to a 20-column SQLite table through greenDAO's AbstractDao. It creates
 * and drops the table, copies entity fields into statements by column position, rebuilds entities
 * from cursor rows and writes the insert row id back as the key. The column order is one contract
 * shared by Properties, createTable, both bindValues methods and both readEntity methods, so all
 * of them must change together. It also lists the words of one LESSONID through a cached query.
 * Deep loads left-join the LESSON table so each word comes back with its LESSON attached; these
 * use the LESSON DAO reached through the stored session.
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
 * DAO for table "VOCABWORD".
*/
public class VOCABWORDDao extends AbstractDao<VOCABWORD, Long> {

    /**
     * Same name that createTable and dropTable quote and that the deep select reads FROM.
     */
    public static final String TABLENAME = "VOCABWORD";

    /**
     * Properties of entity VOCABWORD.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, the fourth marks the primary key; VOCABID is a
         * primitive long, so every row carries a key value.
         */
        public final static Property VOCABID = new Property(0, long.class, "VOCABID", true, "VOCABID");
        /**
         * Nullable Long; the lesson query filters on it, and the deep select joins LESSON on it.
         */
        public final static Property LESSONID = new Property(1, Long.class, "LESSONID", false, "LESSONID");
        /**
         * Integer stored in an INTEGER column; it is bound with bindLong and read back with
         * getInt.
         */
        public final static Property VOCABNUM = new Property(2, Integer.class, "VOCABNUM", false, "VOCABNUM");
        /**
         * Ordinals 3 to 19 are all String properties stored in TEXT columns, each nullable.
         */
        public final static Property AUDIOENGLISH = new Property(3, String.class, "AUDIOENGLISH", false, "AUDIOENGLISH");
        public final static Property AUDIOFOREIGN1 = new Property(4, String.class, "AUDIOFOREIGN1", false, "AUDIOFOREIGN1");
        public final static Property AUDIOFOREIGN2 = new Property(5, String.class, "AUDIOFOREIGN2", false, "AUDIOFOREIGN2");
        public final static Property DESCENGLISH1 = new Property(6, String.class, "DESCENGLISH1", false, "DESCENGLISH1");
        public final static Property DESCENGLISH2 = new Property(7, String.class, "DESCENGLISH2", false, "DESCENGLISH2");
        public final static Property DESCFOREIGN1 = new Property(8, String.class, "DESCFOREIGN1", false, "DESCFOREIGN1");
        public final static Property DESCFOREIGN2 = new Property(9, String.class, "DESCFOREIGN2", false, "DESCFOREIGN2");
        public final static Property NOTES1 = new Property(10, String.class, "NOTES1", false, "NOTES1");
        public final static Property NOTES2 = new Property(11, String.class, "NOTES2", false, "NOTES2");
        public final static Property SECTIONENGLISH = new Property(12, String.class, "SECTIONENGLISH", false, "SECTIONENGLISH");
        public final static Property SECTIONFOREIGN1 = new Property(13, String.class, "SECTIONFOREIGN1", false, "SECTIONFOREIGN1");
        public final static Property SECTIONFOREIGN2 = new Property(14, String.class, "SECTIONFOREIGN2", false, "SECTIONFOREIGN2");
        public final static Property TEXTENGLISH1 = new Property(15, String.class, "TEXTENGLISH1", false, "TEXTENGLISH1");
        public final static Property TEXTENGLISH2 = new Property(16, String.class, "TEXTENGLISH2", false, "TEXTENGLISH2");
        public final static Property TEXTFOREIGN1 = new Property(17, String.class, "TEXTFOREIGN1", false, "TEXTFOREIGN1");
        public final static Property TEXTFOREIGN2 = new Property(18, String.class, "TEXTFOREIGN2", false, "TEXTFOREIGN2");
        /**
         * The last ordinal is 19, so a row has 20 columns; a new column would take ordinal 20 and
         * need matching edits in createTable, both bindValues and both readEntity methods.
         */
        public final static Property VOCABIMAGE = new Property(19, String.class, "VOCABIMAGE", false, "VOCABIMAGE");
    }

    /**
     * Built on first use in _queryLESSON_VOCABWORDList and reused afterwards; creation is guarded
     * by synchronized(this).
     */
    private Query<VOCABWORD> lESSON_VOCABWORDListQuery;
    /**
     * Stays null when the one-argument constructor is used, yet attachEntity, getSelectDeep and
     * loadCurrentDeep read it, so deep loads need the two-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession unset.
     */
    public VOCABWORDDao(DaoConfig config) {
        super(config);
    }
    
    public VOCABWORDDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept for attachEntity and for reaching the LESSON DAO in deep queries.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "VOCABWORD" (, so
        // a second call does not fail; with false it would error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order; VOCABID is declared INTEGER PRIMARY KEY, which in
        // SQLite makes it the rowid, and updateKeyAfterInsert relies on that.
        db.execSQL("CREATE TABLE " + constraint + "\"VOCABWORD\" (" + //
                "\"VOCABID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: VOCABID
                "\"LESSONID\" INTEGER," + // 1: LESSONID
                "\"VOCABNUM\" INTEGER," + // 2: VOCABNUM
                "\"AUDIOENGLISH\" TEXT," + // 3: AUDIOENGLISH
                "\"AUDIOFOREIGN1\" TEXT," + // 4: AUDIOFOREIGN1
                "\"AUDIOFOREIGN2\" TEXT," + // 5: AUDIOFOREIGN2
                "\"DESCENGLISH1\" TEXT," + // 6: DESCENGLISH1
                "\"DESCENGLISH2\" TEXT," + // 7: DESCENGLISH2
                "\"DESCFOREIGN1\" TEXT," + // 8: DESCFOREIGN1
                "\"DESCFOREIGN2\" TEXT," + // 9: DESCFOREIGN2
                "\"NOTES1\" TEXT," + // 10: NOTES1
                "\"NOTES2\" TEXT," + // 11: NOTES2
                "\"SECTIONENGLISH\" TEXT," + // 12: SECTIONENGLISH
                "\"SECTIONFOREIGN1\" TEXT," + // 13: SECTIONFOREIGN1
                "\"SECTIONFOREIGN2\" TEXT," + // 14: SECTIONFOREIGN2
                "\"TEXTENGLISH1\" TEXT," + // 15: TEXTENGLISH1
                "\"TEXTENGLISH2\" TEXT," + // 16: TEXTENGLISH2
                "\"TEXTFOREIGN1\" TEXT," + // 17: TEXTFOREIGN1
                "\"TEXTFOREIGN2\" TEXT," + // 18: TEXTFOREIGN2
                "\"VOCABIMAGE\" TEXT);"); // 19: VOCABIMAGE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false gives DROP TABLE "VOCABWORD", which errors if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOCABWORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VOCABWORD entity) {
        // Null fields below are skipped rather than bound, so clearing first keeps an earlier
        // entity's values from lingering in a statement that was bound before.
        stmt.clearBindings();
        // Parameter index equals property ordinal plus one because SQLite parameters are 1-based;
        // VOCABID is primitive and is always bound.
        stmt.bindLong(1, entity.getVOCABID());
 
        // A null value leaves parameter 2 unbound, and SQLite treats an unbound parameter as NULL.
        Long LESSONID = entity.getLESSONID();
        if (LESSONID != null) {
            stmt.bindLong(2, LESSONID);
        }
 
        Integer VOCABNUM = entity.getVOCABNUM();
        if (VOCABNUM != null) {
            // The Integer is widened to long; SQLite INTEGER columns hold 64-bit values.
            stmt.bindLong(3, VOCABNUM);
        }
 
        String AUDIOENGLISH = entity.getAUDIOENGLISH();
        if (AUDIOENGLISH != null) {
            stmt.bindString(4, AUDIOENGLISH);
        }
 
        String AUDIOFOREIGN1 = entity.getAUDIOFOREIGN1();
        if (AUDIOFOREIGN1 != null) {
            stmt.bindString(5, AUDIOFOREIGN1);
        }
 
        String AUDIOFOREIGN2 = entity.getAUDIOFOREIGN2();
        if (AUDIOFOREIGN2 != null) {
            stmt.bindString(6, AUDIOFOREIGN2);
        }
 
        String DESCENGLISH1 = entity.getDESCENGLISH1();
        if (DESCENGLISH1 != null) {
            stmt.bindString(7, DESCENGLISH1);
        }
 
        String DESCENGLISH2 = entity.getDESCENGLISH2();
        if (DESCENGLISH2 != null) {
            stmt.bindString(8, DESCENGLISH2);
        }
 
        String DESCFOREIGN1 = entity.getDESCFOREIGN1();
        if (DESCFOREIGN1 != null) {
            stmt.bindString(9, DESCFOREIGN1);
        }
 
        String DESCFOREIGN2 = entity.getDESCFOREIGN2();
        if (DESCFOREIGN2 != null) {
            stmt.bindString(10, DESCFOREIGN2);
        }
 
        String NOTES1 = entity.getNOTES1();
        if (NOTES1 != null) {
            stmt.bindString(11, NOTES1);
        }
 
        String NOTES2 = entity.getNOTES2();
        if (NOTES2 != null) {
            stmt.bindString(12, NOTES2);
        }
 
        String SECTIONENGLISH = entity.getSECTIONENGLISH();
        if (SECTIONENGLISH != null) {
            stmt.bindString(13, SECTIONENGLISH);
        }
 
        String SECTIONFOREIGN1 = entity.getSECTIONFOREIGN1();
        if (SECTIONFOREIGN1 != null) {
            stmt.bindString(14, SECTIONFOREIGN1);
        }
 
        String SECTIONFOREIGN2 = entity.getSECTIONFOREIGN2();
        if (SECTIONFOREIGN2 != null) {
            stmt.bindString(15, SECTIONFOREIGN2);
        }
 
        String TEXTENGLISH1 = entity.getTEXTENGLISH1();
        if (TEXTENGLISH1 != null) {
            stmt.bindString(16, TEXTENGLISH1);
        }
 
        String TEXTENGLISH2 = entity.getTEXTENGLISH2();
        if (TEXTENGLISH2 != null) {
            stmt.bindString(17, TEXTENGLISH2);
        }
 
        String TEXTFOREIGN1 = entity.getTEXTFOREIGN1();
        if (TEXTFOREIGN1 != null) {
            stmt.bindString(18, TEXTFOREIGN1);
        }
 
        String TEXTFOREIGN2 = entity.getTEXTFOREIGN2();
        if (TEXTFOREIGN2 != null) {
            stmt.bindString(19, TEXTFOREIGN2);
        }
 
        String VOCABIMAGE = entity.getVOCABIMAGE();
        if (VOCABIMAGE != null) {
            stmt.bindString(20, VOCABIMAGE);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VOCABWORD entity) {
        // Same mapping as the DatabaseStatement variant above, written for Android's
        // SQLiteStatement; the two must bind identical indexes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVOCABID());
 
        Long LESSONID = entity.getLESSONID();
        if (LESSONID != null) {
            stmt.bindLong(2, LESSONID);
        }
 
        Integer VOCABNUM = entity.getVOCABNUM();
        if (VOCABNUM != null) {
            stmt.bindLong(3, VOCABNUM);
        }
 
        String AUDIOENGLISH = entity.getAUDIOENGLISH();
        if (AUDIOENGLISH != null) {
            stmt.bindString(4, AUDIOENGLISH);
        }
 
        String AUDIOFOREIGN1 = entity.getAUDIOFOREIGN1();
        if (AUDIOFOREIGN1 != null) {
            stmt.bindString(5, AUDIOFOREIGN1);
        }
 
        String AUDIOFOREIGN2 = entity.getAUDIOFOREIGN2();
        if (AUDIOFOREIGN2 != null) {
            stmt.bindString(6, AUDIOFOREIGN2);
        }
 
        String DESCENGLISH1 = entity.getDESCENGLISH1();
        if (DESCENGLISH1 != null) {
            stmt.bindString(7, DESCENGLISH1);
        }
 
        String DESCENGLISH2 = entity.getDESCENGLISH2();
        if (DESCENGLISH2 != null) {
            stmt.bindString(8, DESCENGLISH2);
        }
 
        String DESCFOREIGN1 = entity.getDESCFOREIGN1();
        if (DESCFOREIGN1 != null) {
            stmt.bindString(9, DESCFOREIGN1);
        }
 
        String DESCFOREIGN2 = entity.getDESCFOREIGN2();
        if (DESCFOREIGN2 != null) {
            stmt.bindString(10, DESCFOREIGN2);
        }
 
        String NOTES1 = entity.getNOTES1();
        if (NOTES1 != null) {
            stmt.bindString(11, NOTES1);
        }
 
        String NOTES2 = entity.getNOTES2();
        if (NOTES2 != null) {
            stmt.bindString(12, NOTES2);
        }
 
        String SECTIONENGLISH = entity.getSECTIONENGLISH();
        if (SECTIONENGLISH != null) {
            stmt.bindString(13, SECTIONENGLISH);
        }
 
        String SECTIONFOREIGN1 = entity.getSECTIONFOREIGN1();
        if (SECTIONFOREIGN1 != null) {
            stmt.bindString(14, SECTIONFOREIGN1);
        }
 
        String SECTIONFOREIGN2 = entity.getSECTIONFOREIGN2();
        if (SECTIONFOREIGN2 != null) {
            stmt.bindString(15, SECTIONFOREIGN2);
        }
 
        String TEXTENGLISH1 = entity.getTEXTENGLISH1();
        if (TEXTENGLISH1 != null) {
            stmt.bindString(16, TEXTENGLISH1);
        }
 
        String TEXTENGLISH2 = entity.getTEXTENGLISH2();
        if (TEXTENGLISH2 != null) {
            stmt.bindString(17, TEXTENGLISH2);
        }
 
        String TEXTFOREIGN1 = entity.getTEXTFOREIGN1();
        if (TEXTFOREIGN1 != null) {
            stmt.bindString(18, TEXTFOREIGN1);
        }
 
        String TEXTFOREIGN2 = entity.getTEXTFOREIGN2();
        if (TEXTFOREIGN2 != null) {
            stmt.bindString(19, TEXTFOREIGN2);
        }
 
        String VOCABIMAGE = entity.getVOCABIMAGE();
        if (VOCABIMAGE != null) {
            stmt.bindString(20, VOCABIMAGE);
        }
    }

    @Override
    protected final void attachEntity(VOCABWORD entity) {
        super.attachEntity(entity);
        // Gives each attached entity the session stored at construction, which is null if the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, counted from offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VOCABWORD readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order; each nullable column is tested with isNull so SQL NULL
        // becomes Java null instead of being read as a number or string.
        VOCABWORD entity = new VOCABWORD( //
            cursor.getLong(offset + 0), // VOCABID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // LESSONID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // VOCABNUM
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AUDIOENGLISH
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AUDIOFOREIGN1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // AUDIOFOREIGN2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DESCENGLISH1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DESCENGLISH2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DESCFOREIGN1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DESCFOREIGN2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // NOTES1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // NOTES2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SECTIONENGLISH
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // SECTIONFOREIGN1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SECTIONFOREIGN2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // TEXTENGLISH1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // TEXTENGLISH2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // TEXTFOREIGN1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // TEXTFOREIGN2
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // VOCABIMAGE
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VOCABWORD entity, int offset) {
        // Refreshes an existing instance in place with the same column layout as the constructor
        // path above.
        entity.setVOCABID(cursor.getLong(offset + 0));
        entity.setLESSONID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVOCABNUM(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAUDIOENGLISH(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAUDIOFOREIGN1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAUDIOFOREIGN2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDESCENGLISH1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDESCENGLISH2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDESCFOREIGN1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDESCFOREIGN2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNOTES1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNOTES2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSECTIONENGLISH(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSECTIONFOREIGN1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSECTIONFOREIGN2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTEXTENGLISH1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTEXTENGLISH2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTEXTFOREIGN1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTEXTFOREIGN2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVOCABIMAGE(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VOCABWORD entity, long rowId) {
        // Because VOCABID is the rowid alias, the row id returned by an insert is the new key;
        // storing it makes the entity carry its assigned VOCABID.
        entity.setVOCABID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VOCABWORD entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getVOCABID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VOCABWORD entity) {
        // Every call throws; with a primitive long key there is no null value to test for absence.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update operations run on VOCABWORD rows.
        return true;
    }
    
    /** Internal query to resolve the "VOCABWORDList" to-many relationship of LESSON. */
    public List<VOCABWORD> _queryLESSON_VOCABWORDList(Long LESSONID) {
        // Only the lazy build is synchronized, so concurrent first callers build a single query
        // and later calls skip the lock.
        synchronized (this) {
            if (lESSON_VOCABWORDListQuery == null) {
                QueryBuilder<VOCABWORD> queryBuilder = queryBuilder();
                // The condition value is parameter index 0, set per call below.
                queryBuilder.where(Properties.LESSONID.eq(null));
                lESSON_VOCABWORDListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter does not disturb callers on other threads.
        Query<VOCABWORD> query = lESSON_VOCABWORDListQuery.forCurrentThread();
        // For example, LESSONID 7 runs the cached query with LESSONID = 7 and returns that
        // lesson's words.
        query.setParameter(0, LESSONID);
        return query.list();
    }

    /**
     * Deep SELECT text, built once by getSelectDeep and reused by loadDeep and queryDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // VOCABWORD columns come first under alias T, then LESSON columns under T0;
            // loadCurrentDeep reads the row in exactly this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getLESSONDao().getAllColumns());
            builder.append(" FROM VOCABWORD T");
            // A LEFT JOIN keeps words whose LESSONID is null or matches no lesson; their LESSON
            // columns then come back NULL.
            builder.append(" LEFT JOIN LESSON T0 ON T.\"LESSONID\"=T0.\"LESSONID\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected VOCABWORD loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the VOCABWORD block starting at column 0, passing the lock flag through to
        // loadCurrent.
        VOCABWORD entity = loadCurrent(cursor, 0, lock);
        // Equals 20, the index where the LESSON columns begin in the joined row.
        int offset = getAllColumns().length;

        // The LESSON DAO reads its own columns from offset 20 onward.
        LESSON lESSON = loadCurrentOther(daoSession.getLESSONDao(), cursor, offset);
        entity.setLESSON(lESSON);

        return entity;    
    }

    public VOCABWORD loadDeep(Long key) {
        // Deep loading by key needs exactly one primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the equality test on T's primary key column with a ? parameter, so the result is
        // the deep select followed by WHERE and that condition.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments, so a key of 42 is passed as "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null; more than one row throws with the actual count, and the finally
            // block still closes the cursor.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The lock flag is true here because this single read runs outside any identity-scope
            // lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new VOCABWORD objects. */
    public List<VOCABWORD> loadAllDeepFromCursor(Cursor cursor) {
        // Sizing the list to the cursor count avoids regrowth while rows are added.
        int count = cursor.getCount();
        List<VOCABWORD> list = new ArrayList<VOCABWORD>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and given room for count
            // entries; each row is then read with lock false because the lock is already held.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<VOCABWORD> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The cursor is closed whether reading succeeds or throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<VOCABWORD> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the deep select, so it must begin with its own
        // keyword, such as WHERE T."LESSONID"=?, and use aliases T and T0; each selectionArg fills
        // one ? in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
