package com.valrovex.miraispanish.dao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "LESSON".
 */
public class LESSON {

    /**
     * This is the primary key. As a primitive it can never be null, and the no-argument
     * constructor leaves it at 0.
     */
    private long LESSONID;
    /**
     * This is a nullable foreign key. getCHAPTER loads the related row by this value.
     */
    private Long CHAPTERID;
    private Integer LESSONNUM;
    private String LESSONDESC;
    private String LESSONIMAGE;
    private String LESSONTIMELENGTH;
    private String LESSONTITLE;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LESSONDao myDao;

    private CHAPTER cHAPTER;
    /**
     * This holds the CHAPTERID value that cHAPTER was loaded for. It is transient, like the
     * session fields.
     */
    private transient Long cHAPTER__resolvedKey;

    private List<TUTORLINE> tUTORLINEList;
    private List<SUMMARYLINE> sUMMARYLINEList;
    private List<VOCABWORD> vOCABWORDList;
    private List<QUIZQUESTION> qUIZQUESTIONList;

    public LESSON() {
    }

    public LESSON(long LESSONID) {
        this.LESSONID = LESSONID;
    }

    public LESSON(long LESSONID, Long CHAPTERID, Integer LESSONNUM, String LESSONDESC, String LESSONIMAGE, String LESSONTIMELENGTH, String LESSONTITLE) {
        this.LESSONID = LESSONID;
        this.CHAPTERID = CHAPTERID;
        this.LESSONNUM = LESSONNUM;
        this.LESSONDESC = LESSONDESC;
        this.LESSONIMAGE = LESSONIMAGE;
        this.LESSONTIMELENGTH = LESSONTIMELENGTH;
        this.LESSONTITLE = LESSONTITLE;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity. myDao then becomes null, and delete, update and
        // refresh throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLESSONDao() : null;
    }

    public long getLESSONID() {
        return LESSONID;
    }

    public void setLESSONID(long LESSONID) {
        this.LESSONID = LESSONID;
    }

    public Long getCHAPTERID() {
        return CHAPTERID;
    }

    public void setCHAPTERID(Long CHAPTERID) {
        this.CHAPTERID = CHAPTERID;
    }

    public Integer getLESSONNUM() {
        return LESSONNUM;
    }

    public void setLESSONNUM(Integer LESSONNUM) {
        this.LESSONNUM = LESSONNUM;
    }

    public String getLESSONDESC() {
        return LESSONDESC;
    }

    public void setLESSONDESC(String LESSONDESC) {
        this.LESSONDESC = LESSONDESC;
    }

    public String getLESSONIMAGE() {
        return LESSONIMAGE;
    }

    public void setLESSONIMAGE(String LESSONIMAGE) {
        this.LESSONIMAGE = LESSONIMAGE;
    }

    public String getLESSONTIMELENGTH() {
        return LESSONTIMELENGTH;
    }

    public void setLESSONTIMELENGTH(String LESSONTIMELENGTH) {
        this.LESSONTIMELENGTH = LESSONTIMELENGTH;
    }

    public String getLESSONTITLE() {
        return LESSONTITLE;
    }

    public void setLESSONTITLE(String LESSONTITLE) {
        this.LESSONTITLE = LESSONTITLE;
    }

    /** To-one relationship, resolved on first access. */
    public CHAPTER getCHAPTER() {
        Long __key = this.CHAPTERID;
        // The chapter is reloaded when it was never resolved or CHAPTERID has changed since. While
        // CHAPTERID is null the resolved key also stays null, so every call repeats the load.
        if (cHAPTER__resolvedKey == null || !cHAPTER__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CHAPTERDao targetDao = daoSession.getCHAPTERDao();
            // The load runs outside the lock. The lock only keeps cHAPTER and its resolved key
            // consistent as a pair.
            CHAPTER cHAPTERNew = targetDao.load(__key);
            synchronized (this) {
                cHAPTER = cHAPTERNew;
            	cHAPTER__resolvedKey = __key;
            }
        }
        return cHAPTER;
    }

    public void setCHAPTER(CHAPTER cHAPTER) {
        synchronized (this) {
            this.cHAPTER = cHAPTER;
            // CHAPTERID is kept in step with the chosen object, and null clears it. Setting the
            // resolved key to match avoids a reload on the next get.
            CHAPTERID = cHAPTER == null ? null : cHAPTER.getCHAPTERID();
            cHAPTER__resolvedKey = CHAPTERID;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TUTORLINE> getTUTORLINEList() {
        // A null list means not yet loaded or reset. The inner check under the lock keeps
        // whichever list was stored first when two threads query at once.
        if (tUTORLINEList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TUTORLINEDao targetDao = daoSession.getTUTORLINEDao();
            // The result is cached. TUTORLINE rows added or removed later do not appear until
            // resetTUTORLINEList is called.
            List<TUTORLINE> tUTORLINEListNew = targetDao._queryLESSON_TUTORLINEList(LESSONID);
            synchronized (this) {
                if(tUTORLINEList == null) {
                    tUTORLINEList = tUTORLINEListNew;
                }
            }
        }
        return tUTORLINEList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTUTORLINEList() {
        // The next getTUTORLINEList call queries again.
        tUTORLINEList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SUMMARYLINE> getSUMMARYLINEList() {
        if (sUMMARYLINEList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SUMMARYLINEDao targetDao = daoSession.getSUMMARYLINEDao();
            List<SUMMARYLINE> sUMMARYLINEListNew = targetDao._queryLESSON_SUMMARYLINEList(LESSONID);
            synchronized (this) {
                if(sUMMARYLINEList == null) {
                    sUMMARYLINEList = sUMMARYLINEListNew;
                }
            }
        }
        return sUMMARYLINEList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSUMMARYLINEList() {
        sUMMARYLINEList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<VOCABWORD> getVOCABWORDList() {
        if (vOCABWORDList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VOCABWORDDao targetDao = daoSession.getVOCABWORDDao();
            List<VOCABWORD> vOCABWORDListNew = targetDao._queryLESSON_VOCABWORDList(LESSONID);
            synchronized (this) {
                if(vOCABWORDList == null) {
                    vOCABWORDList = vOCABWORDListNew;
                }
            }
        }
        return vOCABWORDList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVOCABWORDList() {
        vOCABWORDList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<QUIZQUESTION> getQUIZQUESTIONList() {
        if (qUIZQUESTIONList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QUIZQUESTIONDao targetDao = daoSession.getQUIZQUESTIONDao();
            List<QUIZQUESTION> qUIZQUESTIONListNew = targetDao._queryLESSON_QUIZQUESTIONList(LESSONID);
            synchronized (this) {
                if(qUIZQUESTIONList == null) {
                    qUIZQUESTIONList = qUIZQUESTIONListNew;
                }
            }
        }
        return qUIZQUESTIONList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetQUIZQUESTIONList() {
        qUIZQUESTIONList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // An entity built with a constructor and never attached to a session has no DAO, so this
        // throws DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
