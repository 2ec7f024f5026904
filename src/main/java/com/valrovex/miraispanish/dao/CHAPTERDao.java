/*
 * Maps CHAPTER objects to and from the CHAPTER SQLite table through greenDAO's AbstractDao, keyed
 * by the long column CHAPTERID. Four things share one column order: the Properties ordinals, the
 * column order in createTable, the statement bind indexes (ordinal plus one) and the cursor
 * offsets read back. Adding or moving a column means changing all four together. The deep methods
 * join each chapter to its BADGE row in one query. getSelectDeep builds and caches the SELECT,
 * loadCurrentDeep splits each result row into a CHAPTER and a BADGE, and loadDeep,
 * loadAllDeepFromCursor and queryDeep run it through the stored DaoSession.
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

/** 
* DAO for table "CHAPTER".
*/
public class CHAPTERDao extends AbstractDao<CHAPTER, Long> {

    public static final String TABLENAME = "CHAPTER";

    /**
     * Properties of entity CHAPTER.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the property's ordinal, which is also its column offset within a
         * CHAPTER row. CHAPTERID alone is the primary key (fourth argument true) and the only
         * primitive type, so it never holds null.
         */
        public final static Property CHAPTERID = new Property(0, long.class, "CHAPTERID", true, "CHAPTERID");
        /**
         * A Long so that a chapter can have no badge; this is the column getSelectDeep joins on.
         */
        public final static Property BADGEID = new Property(1, Long.class, "BADGEID", false, "BADGEID");
        public final static Property CHAPTERDOWNLOADID = new Property(2, Integer.class, "CHAPTERDOWNLOADID", false, "CHAPTERDOWNLOADID");
        public final static Property CHAPTERNUM = new Property(3, Integer.class, "CHAPTERNUM", false, "CHAPTERNUM");
        public final static Property CHAPTERVERSION = new Property(4, Integer.class, "CHAPTERVERSION", false, "CHAPTERVERSION");
        public final static Property CHAPTERDESC = new Property(5, String.class, "CHAPTERDESC", false, "CHAPTERDESC");
        public final static Property CHAPTERFILE = new Property(6, String.class, "CHAPTERFILE", false, "CHAPTERFILE");
        public final static Property CHAPTERFILESIZE = new Property(7, String.class, "CHAPTERFILESIZE", false, "CHAPTERFILESIZE");
        public final static Property CHAPTERIMAGE = new Property(8, String.class, "CHAPTERIMAGE", false, "CHAPTERIMAGE");
        public final static Property CHAPTERTITLE = new Property(9, String.class, "CHAPTERTITLE", false, "CHAPTERTITLE");
        public final static Property CHAPTERTYPE = new Property(10, String.class, "CHAPTERTYPE", false, "CHAPTERTYPE");
    }

    /**
     * Stays null when the one-argument constructor is used. getSelectDeep calls
     * daoSession.getBADGEDao(), so the deep queries need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * The cached deep SELECT text, null until the first getSelectDeep call and then reused for the
     * life of this DAO.
     */
    private String selectDeep;

    public CHAPTERDao(DaoConfig config) {
        super(config);
    }
    
    public CHAPTERDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS "CHAPTER" (...)"
        // and does nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHAPTERID is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id;
        // updateKeyAfterInsert relies on this. The other ten columns allow NULL, matching their
        // wrapper and String types.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER\" (" + //
                "\"CHAPTERID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: CHAPTERID
                "\"BADGEID\" INTEGER," + // 1: BADGEID
                "\"CHAPTERDOWNLOADID\" INTEGER," + // 2: CHAPTERDOWNLOADID
                "\"CHAPTERNUM\" INTEGER," + // 3: CHAPTERNUM
                "\"CHAPTERVERSION\" INTEGER," + // 4: CHAPTERVERSION
                "\"CHAPTERDESC\" TEXT," + // 5: CHAPTERDESC
                "\"CHAPTERFILE\" TEXT," + // 6: CHAPTERFILE
                "\"CHAPTERFILESIZE\" TEXT," + // 7: CHAPTERFILESIZE
                "\"CHAPTERIMAGE\" TEXT," + // 8: CHAPTERIMAGE
                "\"CHAPTERTITLE\" TEXT," + // 9: CHAPTERTITLE
                "\"CHAPTERTYPE\" TEXT);"); // 10: CHAPTERTYPE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement, one parameter per column at index ordinal plus
     * one; for example CHAPTERNUM, ordinal 3, goes to parameter 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CHAPTER entity) {
        // Null fields are skipped below, so clearing first keeps a reused statement from carrying
        // an earlier entity's value into a column that is now null.
        stmt.clearBindings();
        // CHAPTERID is a primitive, so it is always bound, even when it is 0.
        stmt.bindLong(1, entity.getCHAPTERID());
 
        Long BADGEID = entity.getBADGEID();
        // A null field leaves its parameter unbound, and SQLite stores an unbound parameter as
        // NULL.
        if (BADGEID != null) {
            stmt.bindLong(2, BADGEID);
        }
 
        Integer CHAPTERDOWNLOADID = entity.getCHAPTERDOWNLOADID();
        if (CHAPTERDOWNLOADID != null) {
            stmt.bindLong(3, CHAPTERDOWNLOADID);
        }
 
        Integer CHAPTERNUM = entity.getCHAPTERNUM();
        if (CHAPTERNUM != null) {
            stmt.bindLong(4, CHAPTERNUM);
        }
 
        Integer CHAPTERVERSION = entity.getCHAPTERVERSION();
        if (CHAPTERVERSION != null) {
            stmt.bindLong(5, CHAPTERVERSION);
        }
 
        String CHAPTERDESC = entity.getCHAPTERDESC();
        if (CHAPTERDESC != null) {
            stmt.bindString(6, CHAPTERDESC);
        }
 
        String CHAPTERFILE = entity.getCHAPTERFILE();
        if (CHAPTERFILE != null) {
            stmt.bindString(7, CHAPTERFILE);
        }
 
        String CHAPTERFILESIZE = entity.getCHAPTERFILESIZE();
        if (CHAPTERFILESIZE != null) {
            stmt.bindString(8, CHAPTERFILESIZE);
        }
 
        String CHAPTERIMAGE = entity.getCHAPTERIMAGE();
        if (CHAPTERIMAGE != null) {
            stmt.bindString(9, CHAPTERIMAGE);
        }
 
        String CHAPTERTITLE = entity.getCHAPTERTITLE();
        if (CHAPTERTITLE != null) {
            stmt.bindString(10, CHAPTERTITLE);
        }
 
        String CHAPTERTYPE = entity.getCHAPTERTYPE();
        if (CHAPTERTYPE != null) {
            stmt.bindString(11, CHAPTERTYPE);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement; both
     * overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CHAPTER entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCHAPTERID());
 
        Long BADGEID = entity.getBADGEID();
        if (BADGEID != null) {
            stmt.bindLong(2, BADGEID);
        }
 
        Integer CHAPTERDOWNLOADID = entity.getCHAPTERDOWNLOADID();
        if (CHAPTERDOWNLOADID != null) {
            stmt.bindLong(3, CHAPTERDOWNLOADID);
        }
 
        Integer CHAPTERNUM = entity.getCHAPTERNUM();
        if (CHAPTERNUM != null) {
            stmt.bindLong(4, CHAPTERNUM);
        }
 
        Integer CHAPTERVERSION = entity.getCHAPTERVERSION();
        if (CHAPTERVERSION != null) {
            stmt.bindLong(5, CHAPTERVERSION);
        }
 
        String CHAPTERDESC = entity.getCHAPTERDESC();
        if (CHAPTERDESC != null) {
            stmt.bindString(6, CHAPTERDESC);
        }
 
        String CHAPTERFILE = entity.getCHAPTERFILE();
        if (CHAPTERFILE != null) {
            stmt.bindString(7, CHAPTERFILE);
        }
 
        String CHAPTERFILESIZE = entity.getCHAPTERFILESIZE();
        if (CHAPTERFILESIZE != null) {
            stmt.bindString(8, CHAPTERFILESIZE);
        }
 
        String CHAPTERIMAGE = entity.getCHAPTERIMAGE();
        if (CHAPTERIMAGE != null) {
            stmt.bindString(9, CHAPTERIMAGE);
        }
 
        String CHAPTERTITLE = entity.getCHAPTERTITLE();
        if (CHAPTERTITLE != null) {
            stmt.bindString(10, CHAPTERTITLE);
        }
 
        String CHAPTERTYPE = entity.getCHAPTERTYPE();
        if (CHAPTERTYPE != null) {
            stmt.bindString(11, CHAPTERTYPE);
        }
    }

    @Override
    protected final void attachEntity(CHAPTER entity) {
        // The base attach runs first, then the entity receives this DAO's session, which is null
        // if the one-argument constructor built this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read without an isNull check because the column
        // is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CHAPTER readEntity(Cursor cursor, int offset) {
        // Builds a new CHAPTER from the columns starting at offset. The offset is nonzero when the
        // row is part of a wider join. Each nullable column is tested with isNull first, because
        // getInt and getLong return primitives and cannot report NULL.
        CHAPTER entity = new CHAPTER( //
            cursor.getLong(offset + 0), // CHAPTERID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // BADGEID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // CHAPTERDOWNLOADID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // CHAPTERNUM
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // CHAPTERVERSION
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CHAPTERDESC
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CHAPTERFILE
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CHAPTERFILESIZE
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CHAPTERIMAGE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CHAPTERTITLE
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // CHAPTERTYPE
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CHAPTER entity, int offset) {
        // Overwrites every field of an existing object from the row, setting columns that are NULL
        // back to null, so the object can be refreshed in place.
        entity.setCHAPTERID(cursor.getLong(offset + 0));
        entity.setBADGEID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCHAPTERDOWNLOADID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCHAPTERNUM(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCHAPTERVERSION(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCHAPTERDESC(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCHAPTERFILE(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCHAPTERFILESIZE(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCHAPTERIMAGE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCHAPTERTITLE(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCHAPTERTYPE(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CHAPTER entity, long rowId) {
        // Because CHAPTERID is the INTEGER PRIMARY KEY, the insert's row id is the chapter id. An
        // entity bound with CHAPTERID 42 gets rowId 42 back, and that value is stored on the
        // entity and returned.
        entity.setCHAPTERID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CHAPTER entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getCHAPTERID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CHAPTER entity) {
        // Throws on every call, whatever the entity; the key is a primitive long with no null
        // state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds the joined SELECT once and caches it in selectDeep. The result looks like "SELECT
     * T."CHAPTERID",… ,T0.… FROM CHAPTER T LEFT JOIN BADGE T0 ON T."BADGEID"=T0."BADGEID" ".
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // BADGE columns come after the comma, so in each result row they start right after the
            // 11 CHAPTER columns.
            SqlUtils.appendColumns(builder, "T0", daoSession.getBADGEDao().getAllColumns());
            builder.append(" FROM CHAPTER T");
            // LEFT JOIN keeps chapters whose BADGEID is null or matches no badge.
            builder.append(" LEFT JOIN BADGE T0 ON T.\"BADGEID\"=T0.\"BADGEID\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row: the CHAPTER from offset 0, then the BADGE from the columns after it.
     */
    protected CHAPTER loadCurrentDeep(Cursor cursor, boolean lock) {
        CHAPTER entity = loadCurrent(cursor, 0, lock);
        // Equals the CHAPTER column count, 11, which is where the T0 columns begin.
        int offset = getAllColumns().length;

        BADGE badge = loadCurrentOther(daoSession.getBADGEDao(), cursor, offset);
        entity.setBADGE(badge);

        return entity;    
    }

    public CHAPTER loadDeep(Long key) {
        // Called before the null check, so a DAO whose key is not a single column fails even for a
        // null key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the primary-key equality with a placeholder, giving "... WHERE T."CHAPTERID"=?".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument that fills the placeholder, not pasted into the
        // SQL.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single read does not run under the identity-scope lock
            // that loadAllDeepFromCursor holds.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CHAPTER objects. */
    public List<CHAPTER> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized to the cursor's row count, so the list does not grow while loading.
        List<CHAPTER> list = new ArrayList<CHAPTER>(count);
        
        if (cursor.moveToFirst()) {
            // With an identity scope, the scope is locked once and room reserved for every row.
            // The per-row loads below therefore pass lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even if a row fails to load, so the scope is not left locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor gives an empty list without touching the scope. This method leaves the
        // cursor open for the caller.
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor and closes the cursor afterwards, whether loading succeeds or
     * throws.
     */
    protected List<CHAPTER> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CHAPTER> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the select. It must include its own keyword,
        // such as "WHERE T.CHAPTERNUM=?" with "3". Because both tables have a BADGEID column, any
        // reference to it must be qualified with T or T0.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
