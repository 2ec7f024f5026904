/*
 * Holds one VOCABWORD row as plain fields, with VOCABID as a primitive key and LESSONID as a
 * nullable link to a LESSON. Once a DAO hands it a session through __setDaoSession, getLESSON can
 * load the linked lesson lazily, and delete, update and refresh forward to the VOCABWORD DAO taken
 * from that session. The cached lesson is tied to the LESSONID it was loaded for, so changing
 * LESSONID makes the next getLESSON reload, while setLESSON changes both together.
 */
package com.valrovex.miraispanish.dao;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table VOCABWORD.
 */
public class VOCABWORD {

    /**
     * A primitive, so every entity has a key value, 0 when built with the no-argument constructor.
     */
    private long VOCABID;
    /**
     * A nullable foreign key. getLESSON compares it with lESSON__resolvedKey to decide whether to
     * reload.
     */
    private Long LESSONID;
    private Integer VOCABNUM;
    private String AUDIOENGLISH;
    private String AUDIOFOREIGN1;
    private String AUDIOFOREIGN2;
    private String DESCENGLISH1;
    private String DESCENGLISH2;
    private String DESCFOREIGN1;
    private String DESCFOREIGN2;
    private String NOTES1;
    private String NOTES2;
    private String SECTIONENGLISH;
    private String SECTIONFOREIGN1;
    private String SECTIONFOREIGN2;
    private String TEXTENGLISH1;
    private String TEXTENGLISH2;
    private String TEXTFOREIGN1;
    private String TEXTFOREIGN2;
    private String VOCABIMAGE;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VOCABWORDDao myDao;

    private LESSON lESSON;
    /**
     * The key that the cached lESSON was loaded or set for. A null value makes the next getLESSON
     * look the lesson up again.
     */
    private transient Long lESSON__resolvedKey;


    public VOCABWORD() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public VOCABWORD(long VOCABID) {
        this.VOCABID = VOCABID;
    }

    /**
     * Arguments follow the table's column order. Nothing here sets the session or the lesson
     * cache, so relation and active-entity calls need __setDaoSession first.
     */
    public VOCABWORD(long VOCABID, Long LESSONID, Integer VOCABNUM, String AUDIOENGLISH, String AUDIOFOREIGN1, String AUDIOFOREIGN2, String DESCENGLISH1, String DESCENGLISH2, String DESCFOREIGN1, String DESCFOREIGN2, String NOTES1, String NOTES2, String SECTIONENGLISH, String SECTIONFOREIGN1, String SECTIONFOREIGN2, String TEXTENGLISH1, String TEXTENGLISH2, String TEXTFOREIGN1, String TEXTFOREIGN2, String VOCABIMAGE) {
        this.VOCABID = VOCABID;
        this.LESSONID = LESSONID;
        this.VOCABNUM = VOCABNUM;
        this.AUDIOENGLISH = AUDIOENGLISH;
        this.AUDIOFOREIGN1 = AUDIOFOREIGN1;
        this.AUDIOFOREIGN2 = AUDIOFOREIGN2;
        this.DESCENGLISH1 = DESCENGLISH1;
        this.DESCENGLISH2 = DESCENGLISH2;
        this.DESCFOREIGN1 = DESCFOREIGN1;
        this.DESCFOREIGN2 = DESCFOREIGN2;
        this.NOTES1 = NOTES1;
        this.NOTES2 = NOTES2;
        this.SECTIONENGLISH = SECTIONENGLISH;
        this.SECTIONFOREIGN1 = SECTIONFOREIGN1;
        this.SECTIONFOREIGN2 = SECTIONFOREIGN2;
        this.TEXTENGLISH1 = TEXTENGLISH1;
        this.TEXTENGLISH2 = TEXTENGLISH2;
        this.TEXTFOREIGN1 = TEXTFOREIGN1;
        this.TEXTFOREIGN2 = TEXTFOREIGN2;
        this.VOCABIMAGE = VOCABIMAGE;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getVOCABWORDDao() : null;
    }

    public long getVOCABID() {
        return VOCABID;
    }

    public void setVOCABID(long VOCABID) {
        this.VOCABID = VOCABID;
    }

    public Long getLESSONID() {
        return LESSONID;
    }

    public void setLESSONID(Long LESSONID) {
        this.LESSONID = LESSONID;
    }

    public Integer getVOCABNUM() {
        return VOCABNUM;
    }

    public void setVOCABNUM(Integer VOCABNUM) {
        this.VOCABNUM = VOCABNUM;
    }

    public String getAUDIOENGLISH() {
        return AUDIOENGLISH;
    }

    public void setAUDIOENGLISH(String AUDIOENGLISH) {
        this.AUDIOENGLISH = AUDIOENGLISH;
    }

    public String getAUDIOFOREIGN1() {
        return AUDIOFOREIGN1;
    }

    public void setAUDIOFOREIGN1(String AUDIOFOREIGN1) {
        this.AUDIOFOREIGN1 = AUDIOFOREIGN1;
    }

    public String getAUDIOFOREIGN2() {
        return AUDIOFOREIGN2;
    }

    public void setAUDIOFOREIGN2(String AUDIOFOREIGN2) {
        this.AUDIOFOREIGN2 = AUDIOFOREIGN2;
    }

    public String getDESCENGLISH1() {
        return DESCENGLISH1;
    }

    public void setDESCENGLISH1(String DESCENGLISH1) {
        this.DESCENGLISH1 = DESCENGLISH1;
    }

    public String getDESCENGLISH2() {
        return DESCENGLISH2;
    }

    public void setDESCENGLISH2(String DESCENGLISH2) {
        this.DESCENGLISH2 = DESCENGLISH2;
    }

    public String getDESCFOREIGN1() {
        return DESCFOREIGN1;
    }

    public void setDESCFOREIGN1(String DESCFOREIGN1) {
        this.DESCFOREIGN1 = DESCFOREIGN1;
    }

    public String getDESCFOREIGN2() {
        return DESCFOREIGN2;
    }

    public void setDESCFOREIGN2(String DESCFOREIGN2) {
        this.DESCFOREIGN2 = DESCFOREIGN2;
    }

    public String getNOTES1() {
        return NOTES1;
    }

    public void setNOTES1(String NOTES1) {
        this.NOTES1 = NOTES1;
    }

    public String getNOTES2() {
        return NOTES2;
    }

    public void setNOTES2(String NOTES2) {
        this.NOTES2 = NOTES2;
    }

    public String getSECTIONENGLISH() {
        return SECTIONENGLISH;
    }

    public void setSECTIONENGLISH(String SECTIONENGLISH) {
        this.SECTIONENGLISH = SECTIONENGLISH;
    }

    public String getSECTIONFOREIGN1() {
        return SECTIONFOREIGN1;
    }

    public void setSECTIONFOREIGN1(String SECTIONFOREIGN1) {
        this.SECTIONFOREIGN1 = SECTIONFOREIGN1;
    }

    public String getSECTIONFOREIGN2() {
        return SECTIONFOREIGN2;
    }

    public void setSECTIONFOREIGN2(String SECTIONFOREIGN2) {
        this.SECTIONFOREIGN2 = SECTIONFOREIGN2;
    }

    public String getTEXTENGLISH1() {
        return TEXTENGLISH1;
    }

    public void setTEXTENGLISH1(String TEXTENGLISH1) {
        this.TEXTENGLISH1 = TEXTENGLISH1;
    }

    public String getTEXTENGLISH2() {
        return TEXTENGLISH2;
    }

    public void setTEXTENGLISH2(String TEXTENGLISH2) {
        this.TEXTENGLISH2 = TEXTENGLISH2;
    }

    public String getTEXTFOREIGN1() {
        return TEXTFOREIGN1;
    }

    public void setTEXTFOREIGN1(String TEXTFOREIGN1) {
        this.TEXTFOREIGN1 = TEXTFOREIGN1;
    }

    public String getTEXTFOREIGN2() {
        return TEXTFOREIGN2;
    }

    public void setTEXTFOREIGN2(String TEXTFOREIGN2) {
        this.TEXTFOREIGN2 = TEXTFOREIGN2;
    }

    public String getVOCABIMAGE() {
        return VOCABIMAGE;
    }

    public void setVOCABIMAGE(String VOCABIMAGE) {
        this.VOCABIMAGE = VOCABIMAGE;
    }

    /** To-one relationship, resolved on first access. */
    public LESSON getLESSON() {
        Long __key = this.LESSONID;
        // Reloads when nothing is cached or LESSONID has changed since the last load. For example,
        // if the cache holds lesson 5 and setLESSONID(7) is called, the next call loads lesson 7.
        // A null LESSONID never passes this test, so the lookup repeats on every call.
        if (lESSON__resolvedKey == null || !lESSON__resolvedKey.equals(__key)) {
            // Throws only when a reload is needed; a cached lesson is still returned from a
            // detached entity.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LESSONDao targetDao = daoSession.getLESSONDao();
            // The load runs outside the lock; only storing the result together with its key is
            // synchronized.
            LESSON lESSONNew = targetDao.load(__key);
            synchronized (this) {
                lESSON = lESSONNew;
            	lESSON__resolvedKey = __key;
            }
        }
        return lESSON;
    }

    public void setLESSON(LESSON lESSON) {
        synchronized (this) {
            this.lESSON = lESSON;
            // Keeps the foreign key and the cached object consistent: the key is copied from the
            // lesson, or cleared for null. For a non-null lesson the key is marked resolved, so
            // getLESSON returns this object without a query.
            LESSONID = lESSON == null ? null : lESSON.getLESSONID();
            lESSON__resolvedKey = LESSONID;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so a newly constructed
        // entity fails here. update and refresh make the same check.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
