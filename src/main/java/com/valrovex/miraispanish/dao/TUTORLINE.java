/*
 * Holds one TUTORLINE row as a plain object: a primitive long id, a nullable lesson id and number,
 * and text columns. A DAO attaches it through __setDaoSession, which gives it a session and its
 * own TUTORLINEDao. getLESSON loads the linked LESSON lazily by LESSONID and remembers the key it
 * loaded for, so it reloads only after LESSONID changes. setLESSON sets the object and the id
 * together. delete, update and refresh forward to the DAO and throw DaoException until the entity
 * is attached.
 */
package com.valrovex.miraispanish.dao;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "TUTORLINE".
 */
public class TUTORLINE {

    private long TUTORID;
    private Long LESSONID;
    private Integer TUTORNUM;
    private String AUDIO;
    private String BUBBLEIMAGE;
    private String IMAGE;
    private String NARRATORNAME;
    private String NARRATORPOSITION;
    private String TEXTENGLISH1;
    private String TEXTENGLISH2;
    private String TEXTFOREIGN1;
    private String TEXTFOREIGN2;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TUTORLINEDao myDao;

    /**
     * The LESSONID value that lESSON was loaded for. Null counts as not yet resolved.
     */
    private transient Long lESSON__resolvedKey;

    private LESSON lESSON;


    public TUTORLINE() {
    }

    public TUTORLINE(long TUTORID) {
        this.TUTORID = TUTORID;
    }

    public TUTORLINE(long TUTORID, Long LESSONID, Integer TUTORNUM, String AUDIO, String BUBBLEIMAGE, String IMAGE, String NARRATORNAME, String NARRATORPOSITION, String TEXTENGLISH1, String TEXTENGLISH2, String TEXTFOREIGN1, String TEXTFOREIGN2) {
        this.TUTORID = TUTORID;
        this.LESSONID = LESSONID;
        this.TUTORNUM = TUTORNUM;
        this.AUDIO = AUDIO;
        this.BUBBLEIMAGE = BUBBLEIMAGE;
        this.IMAGE = IMAGE;
        this.NARRATORNAME = NARRATORNAME;
        this.NARRATORPOSITION = NARRATORPOSITION;
        this.TEXTENGLISH1 = TEXTENGLISH1;
        this.TEXTENGLISH2 = TEXTENGLISH2;
        this.TEXTFOREIGN1 = TEXTFOREIGN1;
        this.TEXTFOREIGN2 = TEXTFOREIGN2;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw again.
        myDao = daoSession != null ? daoSession.getTUTORLINEDao() : null;
    }

    public long getTUTORID() {
        return TUTORID;
    }

    public void setTUTORID(long TUTORID) {
        this.TUTORID = TUTORID;
    }

    public Long getLESSONID() {
        return LESSONID;
    }

    public void setLESSONID(Long LESSONID) {
        this.LESSONID = LESSONID;
    }

    public Integer getTUTORNUM() {
        return TUTORNUM;
    }

    public void setTUTORNUM(Integer TUTORNUM) {
        this.TUTORNUM = TUTORNUM;
    }

    public String getAUDIO() {
        return AUDIO;
    }

    public void setAUDIO(String AUDIO) {
        this.AUDIO = AUDIO;
    }

    public String getBUBBLEIMAGE() {
        return BUBBLEIMAGE;
    }

    public void setBUBBLEIMAGE(String BUBBLEIMAGE) {
        this.BUBBLEIMAGE = BUBBLEIMAGE;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public String getNARRATORNAME() {
        return NARRATORNAME;
    }

    public void setNARRATORNAME(String NARRATORNAME) {
        this.NARRATORNAME = NARRATORNAME;
    }

    public String getNARRATORPOSITION() {
        return NARRATORPOSITION;
    }

    public void setNARRATORPOSITION(String NARRATORPOSITION) {
        this.NARRATORPOSITION = NARRATORPOSITION;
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

    /** To-one relationship, resolved on first access. */
    public LESSON getLESSON() {
        Long __key = this.LESSONID;
        // Loads when nothing has been resolved yet or LESSONID changed since. With LESSONID null
        // the resolved key stays null, so each call asks the DAO again.
        if (lESSON__resolvedKey == null || !lESSON__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LESSONDao targetDao = daoSession.getLESSONDao();
            // The load runs outside the lock. Only the pair assignment below is synchronized, so
            // the object and its resolved key change together.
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
            // Keeps the id in step with the object. For example, setting a lesson with id 7 stores
            // LESSONID 7 and resolved key 7. A later setLESSONID(8) makes the next getLESSON load
            // lesson 8.
            LESSONID = lESSON == null ? null : lESSON.getLESSONID();
            lESSON__resolvedKey = LESSONID;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession is called with a session, for example by the DAO
        // when it attaches a loaded entity.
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
