/*
 * Maps QUIZQUESTION rows to QUIZQUESTION objects and back for greenDAO. Column order is fixed by
 * Properties and the CREATE TABLE statement, and the bind and read methods use the same positions:
 * statement parameters 1 to 14 and cursor columns offset to offset+13. Plain loads go through
 * AbstractDao, while the deep methods build a SELECT that left-joins LESSON, read the question's
 * columns first and the lesson's right after them, and attach the lesson to the question. The
 * lesson-by-id query is built once and then reused per thread.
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
 * DAO for table "QUIZQUESTION".
*/
public class QUIZQUESTIONDao extends AbstractDao<QUIZQUESTION, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable spell the same name.
     */
    public static final String TABLENAME = "QUIZQUESTION";

    /**
     * Properties of entity QUIZQUESTION.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, type, property name, primary-key flag and column name; the ordinal is the
         * column's position in CREATE TABLE and its offset in readEntity, so a new column must
         * keep all three in step.
         */
        public final static Property QUESTIONID = new Property(0, long.class, "QUESTIONID", true, "QUESTIONID");
        /**
         * Only QUESTIONID is a primitive key; every other property is boxed or a String so that a
         * NULL column can come back as null.
         */
        public final static Property LESSONID = new Property(1, Long.class, "LESSONID", false, "LESSONID");
        public final static Property QUESTIONNUM = new Property(2, Integer.class, "QUESTIONNUM", false, "QUESTIONNUM");
        public final static Property CORRECTANSWER = new Property(3, Integer.class, "CORRECTANSWER", false, "CORRECTANSWER");
        public final static Property OPTIONTEXT11 = new Property(4, String.class, "OPTIONTEXT11", false, "OPTIONTEXT11");
        public final static Property OPTIONTEXT12 = new Property(5, String.class, "OPTIONTEXT12", false, "OPTIONTEXT12");
        public final static Property OPTIONTEXT21 = new Property(6, String.class, "OPTIONTEXT21", false, "OPTIONTEXT21");
        public final static Property OPTIONTEXT22 = new Property(7, String.class, "OPTIONTEXT22", false, "OPTIONTEXT22");
        public final static Property OPTIONTEXT31 = new Property(8, String.class, "OPTIONTEXT31", false, "OPTIONTEXT31");
        public final static Property OPTIONTEXT32 = new Property(9, String.class, "OPTIONTEXT32", false, "OPTIONTEXT32");
        public final static Property OPTIONTEXT41 = new Property(10, String.class, "OPTIONTEXT41", false, "OPTIONTEXT41");
        public final static Property OPTIONTEXT42 = new Property(11, String.class, "OPTIONTEXT42", false, "OPTIONTEXT42");
        public final static Property QUESTIONTEXT1 = new Property(12, String.class, "QUESTIONTEXT1", false, "QUESTIONTEXT1");
        public final static Property QUESTIONTEXT2 = new Property(13, String.class, "QUESTIONTEXT2", false, "QUESTIONTEXT2");
    }

    /**
     * Set only by the two-argument constructor and needed by attachEntity and the deep methods,
     * which reach the LESSON DAO through it.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first lesson lookup and then shared; each thread works on its own copy
     * from forCurrentThread.
     */
    private Query<QUIZQUESTION> lESSON_QUIZQUESTIONListQuery;
    /**
     * Cached text of the joined SELECT, built on first use by getSelectDeep.
     */
    private String selectDeep;

    public QUIZQUESTIONDao(DaoConfig config) {
        super(config);
    }
    
    public QUIZQUESTIONDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZQUESTION\" (" + //
                "\"QUESTIONID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: QUESTIONID
                "\"LESSONID\" INTEGER," + // 1: LESSONID
                "\"QUESTIONNUM\" INTEGER," + // 2: QUESTIONNUM
                "\"CORRECTANSWER\" INTEGER," + // 3: CORRECTANSWER
                "\"OPTIONTEXT11\" TEXT," + // 4: OPTIONTEXT11
                "\"OPTIONTEXT12\" TEXT," + // 5: OPTIONTEXT12
                "\"OPTIONTEXT21\" TEXT," + // 6: OPTIONTEXT21
                "\"OPTIONTEXT22\" TEXT," + // 7: OPTIONTEXT22
                "\"OPTIONTEXT31\" TEXT," + // 8: OPTIONTEXT31
                "\"OPTIONTEXT32\" TEXT," + // 9: OPTIONTEXT32
                "\"OPTIONTEXT41\" TEXT," + // 10: OPTIONTEXT41
                "\"OPTIONTEXT42\" TEXT," + // 11: OPTIONTEXT42
                "\"QUESTIONTEXT1\" TEXT," + // 12: QUESTIONTEXT1
                "\"QUESTIONTEXT2\" TEXT);"); // 13: QUESTIONTEXT2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUIZQUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QUIZQUESTION entity) {
        // Bindings are cleared first because a reused statement would otherwise keep the previous
        // entity's values; a field that is null is then left unbound and so written as NULL.
        stmt.clearBindings();
        // Parameter positions are 1-based, one past the Properties ordinal: QUESTIONID is ordinal
        // 0 and parameter 1, QUESTIONTEXT2 is ordinal 13 and parameter 14.
        stmt.bindLong(1, entity.getQUESTIONID());
 
        Long LESSONID = entity.getLESSONID();
        if (LESSONID != null) {
            stmt.bindLong(2, LESSONID);
        }
 
        Integer QUESTIONNUM = entity.getQUESTIONNUM();
        if (QUESTIONNUM != null) {
            stmt.bindLong(3, QUESTIONNUM);
        }
 
        Integer CORRECTANSWER = entity.getCORRECTANSWER();
        if (CORRECTANSWER != null) {
            stmt.bindLong(4, CORRECTANSWER);
        }
 
        String OPTIONTEXT11 = entity.getOPTIONTEXT11();
        if (OPTIONTEXT11 != null) {
            stmt.bindString(5, OPTIONTEXT11);
        }
 
        String OPTIONTEXT12 = entity.getOPTIONTEXT12();
        if (OPTIONTEXT12 != null) {
            stmt.bindString(6, OPTIONTEXT12);
        }
 
        String OPTIONTEXT21 = entity.getOPTIONTEXT21();
        if (OPTIONTEXT21 != null) {
            stmt.bindString(7, OPTIONTEXT21);
        }
 
        String OPTIONTEXT22 = entity.getOPTIONTEXT22();
        if (OPTIONTEXT22 != null) {
            stmt.bindString(8, OPTIONTEXT22);
        }
 
        String OPTIONTEXT31 = entity.getOPTIONTEXT31();
        if (OPTIONTEXT31 != null) {
            stmt.bindString(9, OPTIONTEXT31);
        }
 
        String OPTIONTEXT32 = entity.getOPTIONTEXT32();
        if (OPTIONTEXT32 != null) {
            stmt.bindString(10, OPTIONTEXT32);
        }
 
        String OPTIONTEXT41 = entity.getOPTIONTEXT41();
        if (OPTIONTEXT41 != null) {
            stmt.bindString(11, OPTIONTEXT41);
        }
 
        String OPTIONTEXT42 = entity.getOPTIONTEXT42();
        if (OPTIONTEXT42 != null) {
            stmt.bindString(12, OPTIONTEXT42);
        }
 
        String QUESTIONTEXT1 = entity.getQUESTIONTEXT1();
        if (QUESTIONTEXT1 != null) {
            stmt.bindString(13, QUESTIONTEXT1);
        }
 
        String QUESTIONTEXT2 = entity.getQUESTIONTEXT2();
        if (QUESTIONTEXT2 != null) {
            stmt.bindString(14, QUESTIONTEXT2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QUIZQUESTION entity) {
        // Same binding as the DatabaseStatement overload above, for a plain SQLiteStatement; the
        // two must be changed together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQUESTIONID());
 
        Long LESSONID = entity.getLESSONID();
        if (LESSONID != null) {
            stmt.bindLong(2, LESSONID);
        }
 
        Integer QUESTIONNUM = entity.getQUESTIONNUM();
        if (QUESTIONNUM != null) {
            stmt.bindLong(3, QUESTIONNUM);
        }
 
        Integer CORRECTANSWER = entity.getCORRECTANSWER();
        if (CORRECTANSWER != null) {
            stmt.bindLong(4, CORRECTANSWER);
        }
 
        String OPTIONTEXT11 = entity.getOPTIONTEXT11();
        if (OPTIONTEXT11 != null) {
            stmt.bindString(5, OPTIONTEXT11);
        }
 
        String OPTIONTEXT12 = entity.getOPTIONTEXT12();
        if (OPTIONTEXT12 != null) {
            stmt.bindString(6, OPTIONTEXT12);
        }
 
        String OPTIONTEXT21 = entity.getOPTIONTEXT21();
        if (OPTIONTEXT21 != null) {
            stmt.bindString(7, OPTIONTEXT21);
        }
 
        String OPTIONTEXT22 = entity.getOPTIONTEXT22();
        if (OPTIONTEXT22 != null) {
            stmt.bindString(8, OPTIONTEXT22);
        }
 
        String OPTIONTEXT31 = entity.getOPTIONTEXT31();
        if (OPTIONTEXT31 != null) {
            stmt.bindString(9, OPTIONTEXT31);
        }
 
        String OPTIONTEXT32 = entity.getOPTIONTEXT32();
        if (OPTIONTEXT32 != null) {
            stmt.bindString(10, OPTIONTEXT32);
        }
 
        String OPTIONTEXT41 = entity.getOPTIONTEXT41();
        if (OPTIONTEXT41 != null) {
            stmt.bindString(11, OPTIONTEXT41);
        }
 
        String OPTIONTEXT42 = entity.getOPTIONTEXT42();
        if (OPTIONTEXT42 != null) {
            stmt.bindString(12, OPTIONTEXT42);
        }
 
        String QUESTIONTEXT1 = entity.getQUESTIONTEXT1();
        if (QUESTIONTEXT1 != null) {
            stmt.bindString(13, QUESTIONTEXT1);
        }
 
        String QUESTIONTEXT2 = entity.getQUESTIONTEXT2();
        if (QUESTIONTEXT2 != null) {
            stmt.bindString(14, QUESTIONTEXT2);
        }
    }

    @Override
    protected final void attachEntity(QUIZQUESTION entity) {
        // The base class registers the entity first; the entity is then handed this DAO's session
        // through __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the row's columns, read at offset so rows from a joined cursor
        // work too.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public QUIZQUESTION readEntity(Cursor cursor, int offset) {
        // Columns are read from offset upward in Properties order; each nullable column is checked
        // with isNull first, because getLong and getInt return primitives and cannot give null.
        QUIZQUESTION entity = new QUIZQUESTION( //
            cursor.getLong(offset + 0), // QUESTIONID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // LESSONID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // QUESTIONNUM
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // CORRECTANSWER
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OPTIONTEXT11
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // OPTIONTEXT12
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OPTIONTEXT21
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // OPTIONTEXT22
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // OPTIONTEXT31
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // OPTIONTEXT32
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // OPTIONTEXT41
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // OPTIONTEXT42
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // QUESTIONTEXT1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // QUESTIONTEXT2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QUIZQUESTION entity, int offset) {
        // Refills an existing entity instead of creating one, with the same column order and null
        // handling as the constructor form above.
        entity.setQUESTIONID(cursor.getLong(offset + 0));
        entity.setLESSONID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQUESTIONNUM(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCORRECTANSWER(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOPTIONTEXT11(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOPTIONTEXT12(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOPTIONTEXT21(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOPTIONTEXT22(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOPTIONTEXT31(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOPTIONTEXT32(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOPTIONTEXT41(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOPTIONTEXT42(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQUESTIONTEXT1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQUESTIONTEXT2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QUIZQUESTION entity, long rowId) {
        // After an insert the row id SQLite returns becomes the entity's QUESTIONID, since an
        // INTEGER PRIMARY KEY column is the row id.
        entity.setQUESTIONID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QUIZQUESTION entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getQUESTIONID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QUIZQUESTION entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "LESSON_QUIZQUESTIONList" to-many relationship of LESSON. */
    public List<QUIZQUESTION> _queryLESSON_QUIZQUESTIONList(Long LESSONID) {
        // The query is built under this DAO's lock so two threads cannot both create it; eq(null)
        // only reserves parameter 0, which setParameter fills with the lesson id on each call.
        synchronized (this) {
            if (lESSON_QUIZQUESTIONListQuery == null) {
                QueryBuilder<QUIZQUESTION> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LESSONID.eq(null));
                lESSON_QUIZQUESTIONListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back this thread's own instance of the shared query, so setting
        // its parameter cannot disturb a call running on another thread.
        Query<QUIZQUESTION> query = lESSON_QUIZQUESTIONListQuery.forCurrentThread();
        query.setParameter(0, LESSONID);
        return query.list();
    }

    /**
     * Cached after the first call. The question's columns use alias T and the lesson's T0; the
     * LEFT JOIN keeps questions whose LESSONID is null or matches no lesson, leaving the lesson
     * columns NULL. The text ends with a space so a WHERE clause can be appended directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getLESSONDao().getAllColumns());
            builder.append(" FROM QUIZQUESTION T");
            builder.append(" LEFT JOIN LESSON T0 ON T.\"LESSONID\"=T0.\"LESSONID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * The question's 14 columns come first at offset 0, so the lesson's columns start at offset
     * 14, the length of getAllColumns(); loadCurrentOther reads the LESSON from there and
     * setLESSON attaches it.
     */
    protected QUIZQUESTION loadCurrentDeep(Cursor cursor, boolean lock) {
        QUIZQUESTION entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        LESSON lESSON = loadCurrentOther(daoSession.getLESSONDao(), cursor, offset);
        entity.setLESSON(lESSON);

        return entity;    
    }

    public QUIZQUESTION loadDeep(Long key) {
        // Only for a single-column primary key, which QUESTIONID is; a null key returns null
        // without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the T.QUESTIONID comparison against a ? placeholder, which the key fills as a
        // string argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, more than one row throws IllegalStateException with the count,
            // and exactly one row is read with lock set to true.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the throw.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new QUIZQUESTION objects. */
    public List<QUIZQUESTION> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without touching the identity scope. Otherwise the
        // scope is locked once for the whole loop and sized for count entries, so each row is
        // loaded with lock false; the finally block unlocks it even if a row fails.
        int count = cursor.getCount();
        List<QUIZQUESTION> list = new ArrayList<QUIZQUESTION>(count);
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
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
    
    /**
     * Owns the cursor: it is closed after reading whether or not reading succeeded.
     */
    protected List<QUIZQUESTION> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<QUIZQUESTION> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the joined SELECT and its trailing space, so
        // it must start with WHERE or another clause and refer to columns through T or T0; its ?
        // placeholders are filled from selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
