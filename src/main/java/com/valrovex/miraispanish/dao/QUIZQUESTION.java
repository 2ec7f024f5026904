/*
 * Holds one quiz question row: its key, the id of its lesson, a number, a correct-answer value and
 * ten text fields. Once a DaoSession is set through __setDaoSession, the entity can lazily load
 * its LESSON and can delete, update or refresh itself. Each of those methods throws DaoException
 * while the entity is detached. The loaded lesson is cached together with the key it was loaded
 * for, so a changed LESSONID triggers a reload on the next getLESSON call.
 */
package com.valrovex.miraispanish.dao;

import org.greenrobot.greendao.DaoException;

public class QUIZQUESTION {

    /**
     * A primitive long that can never be null, unlike the boxed columns below it.
     */
    private long QUESTIONID;
    private Long LESSONID;
    private Integer QUESTIONNUM;
    private Integer CORRECTANSWER;
    private String OPTIONTEXT11;
    private String OPTIONTEXT12;
    private String OPTIONTEXT21;
    private String OPTIONTEXT22;
    private String OPTIONTEXT31;
    private String OPTIONTEXT32;
    private String OPTIONTEXT41;
    private String OPTIONTEXT42;
    private String QUESTIONTEXT1;
    private String QUESTIONTEXT2;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QUIZQUESTIONDao myDao;

    /**
     * The cached lesson; it is only treated as current while lESSON__resolvedKey equals LESSONID.
     */
    private LESSON lESSON;
    /**
     * The LESSONID value the cached lesson was loaded for; transient, so it is not serialized with
     * the entity.
     */
    private transient Long lESSON__resolvedKey;


    public QUIZQUESTION() {
    }

    public QUIZQUESTION(long QUESTIONID) {
        this.QUESTIONID = QUESTIONID;
    }

    /**
     * Sets every column but leaves the lesson relation unresolved until getLESSON is called.
     */
    public QUIZQUESTION(long QUESTIONID, Long LESSONID, Integer QUESTIONNUM, Integer CORRECTANSWER, String OPTIONTEXT11, String OPTIONTEXT12, String OPTIONTEXT21, String OPTIONTEXT22, String OPTIONTEXT31, String OPTIONTEXT32, String OPTIONTEXT41, String OPTIONTEXT42, String QUESTIONTEXT1, String QUESTIONTEXT2) {
        this.QUESTIONID = QUESTIONID;
        this.LESSONID = LESSONID;
        this.QUESTIONNUM = QUESTIONNUM;
        this.CORRECTANSWER = CORRECTANSWER;
        this.OPTIONTEXT11 = OPTIONTEXT11;
        this.OPTIONTEXT12 = OPTIONTEXT12;
        this.OPTIONTEXT21 = OPTIONTEXT21;
        this.OPTIONTEXT22 = OPTIONTEXT22;
        this.OPTIONTEXT31 = OPTIONTEXT31;
        this.OPTIONTEXT32 = OPTIONTEXT32;
        this.OPTIONTEXT41 = OPTIONTEXT41;
        this.OPTIONTEXT42 = OPTIONTEXT42;
        this.QUESTIONTEXT1 = QUESTIONTEXT1;
        this.QUESTIONTEXT2 = QUESTIONTEXT2;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getQUIZQUESTIONDao() : null;
    }

    public long getQUESTIONID() {
        return QUESTIONID;
    }

    public void setQUESTIONID(long QUESTIONID) {
        this.QUESTIONID = QUESTIONID;
    }

    public Long getLESSONID() {
        return LESSONID;
    }

    /**
     * Does not clear the cached lesson; getLESSON detects the key mismatch and reloads.
     */
    public void setLESSONID(Long LESSONID) {
        this.LESSONID = LESSONID;
    }

    public Integer getQUESTIONNUM() {
        return QUESTIONNUM;
    }

    public void setQUESTIONNUM(Integer QUESTIONNUM) {
        this.QUESTIONNUM = QUESTIONNUM;
    }

    public Integer getCORRECTANSWER() {
        return CORRECTANSWER;
    }

    public void setCORRECTANSWER(Integer CORRECTANSWER) {
        this.CORRECTANSWER = CORRECTANSWER;
    }

    public String getOPTIONTEXT11() {
        return OPTIONTEXT11;
    }

    public void setOPTIONTEXT11(String OPTIONTEXT11) {
        this.OPTIONTEXT11 = OPTIONTEXT11;
    }

    public String getOPTIONTEXT12() {
        return OPTIONTEXT12;
    }

    public void setOPTIONTEXT12(String OPTIONTEXT12) {
        this.OPTIONTEXT12 = OPTIONTEXT12;
    }

    public String getOPTIONTEXT21() {
        return OPTIONTEXT21;
    }

    public void setOPTIONTEXT21(String OPTIONTEXT21) {
        this.OPTIONTEXT21 = OPTIONTEXT21;
    }

    public String getOPTIONTEXT22() {
        return OPTIONTEXT22;
    }

    public void setOPTIONTEXT22(String OPTIONTEXT22) {
        this.OPTIONTEXT22 = OPTIONTEXT22;
    }

    public String getOPTIONTEXT31() {
        return OPTIONTEXT31;
    }

    public void setOPTIONTEXT31(String OPTIONTEXT31) {
        this.OPTIONTEXT31 = OPTIONTEXT31;
    }

    public String getOPTIONTEXT32() {
        return OPTIONTEXT32;
    }

    public void setOPTIONTEXT32(String OPTIONTEXT32) {
        this.OPTIONTEXT32 = OPTIONTEXT32;
    }

    public String getOPTIONTEXT41() {
        return OPTIONTEXT41;
    }

    public void setOPTIONTEXT41(String OPTIONTEXT41) {
        this.OPTIONTEXT41 = OPTIONTEXT41;
    }

    public String getOPTIONTEXT42() {
        return OPTIONTEXT42;
    }

    public void setOPTIONTEXT42(String OPTIONTEXT42) {
        this.OPTIONTEXT42 = OPTIONTEXT42;
    }

    public String getQUESTIONTEXT1() {
        return QUESTIONTEXT1;
    }

    public void setQUESTIONTEXT1(String QUESTIONTEXT1) {
        this.QUESTIONTEXT1 = QUESTIONTEXT1;
    }

    public String getQUESTIONTEXT2() {
        return QUESTIONTEXT2;
    }

    public void setQUESTIONTEXT2(String QUESTIONTEXT2) {
        this.QUESTIONTEXT2 = QUESTIONTEXT2;
    }

    /** To-one relationship, resolved on first access. */
    public LESSON getLESSON() {
        Long __key = this.LESSONID;
        // Example: the lesson was resolved for key 5 and LESSONID is later set to 8. The keys
        // differ, so the lesson for 8 is loaded from the DAO.
        if (lESSON__resolvedKey == null || !lESSON__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LESSONDao targetDao = daoSession.getLESSONDao();
            // The load runs outside the lock; the lock only makes the lesson and its key change
            // together.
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
            // Copies the lesson's key into LESSONID and marks it resolved, so getLESSON returns
            // this object without a query. Passing null clears the reference, the id and the
            // resolved key.
            LESSONID = lESSON == null ? null : lESSON.getLESSONID();
            lESSON__resolvedKey = LESSONID;
        }
    }

    /** Deletes this object from the database. */
    public void delete() {
        // myDao is set only through __setDaoSession with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this object in the database. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Refreshes this object from the database. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
