/*
 * Fills the chapter list row holder's fields from its item view, where every lookup is optional. A
 * layout that lacks an id leaves that field null rather than failing. The same holder class is
 * used with the chapter row, downloading row, sale banner, section header and newsletter layouts,
 * so each bind fills only the fields whose ids that layout provides. The returned InnerUnbinder
 * later nulls all fifteen fields and rejects a second unbind.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class ChapterListActivity$ChapterViewHolder$$ViewBinder<T extends ChapterListActivity.ChapterViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first, holding only the target, and returned after all the optional lookups.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // A null lookup result passes through castView and leaves the field null, for example the
        // countdown fields on a chapter row.
        View view = finder.findOptionalView(source, R.id.holder_chapter_lessons, null);
        // castView still checks the type of a view that was found and reports the quoted field if
        // it does not match.
        target.chapterLessons = finder.castView(view, R.id.holder_chapter_lessons, "field 'chapterLessons'");
        view = finder.findOptionalView(source, R.id.holder_chapter_lock_state, null);
        target.chapterLockState = finder.castView(view, R.id.holder_chapter_lock_state, "field 'chapterLockState'");
        view = finder.findOptionalView(source, R.id.holder_chapter_number, null);
        target.chapterNumber = finder.castView(view, R.id.holder_chapter_number, "field 'chapterNumber'");
        // Kept as a plain View with no cast; the activity's bindItem casts it to ImageView itself.
        target.transitionView = finder.findOptionalView(source, R.id.holder_chapter_image, null);
        view = finder.findOptionalView(source, R.id.holder_chapter_download_progress_bar, null);
        target.downloadProgressBar = finder.castView(view, R.id.holder_chapter_download_progress_bar, "field 'downloadProgressBar'");
        view = finder.findOptionalView(source, R.id.subscribe_countdown_hour, null);
        target.countDownHour = finder.castView(view, R.id.subscribe_countdown_hour, "field 'countDownHour'");
        view = finder.findOptionalView(source, R.id.subscribe_countdown_minute, null);
        target.countDownMinute = finder.castView(view, R.id.subscribe_countdown_minute, "field 'countDownMinute'");
        view = finder.findOptionalView(source, R.id.subscribe_countdown_second, null);
        target.countDownSecond = finder.castView(view, R.id.subscribe_countdown_second, "field 'countDownSecond'");
        view = finder.findOptionalView(source, R.id.subscribe_countdown_hour_plural, null);
        target.countDownHourPlural = finder.castView(view, R.id.subscribe_countdown_hour_plural, "field 'countDownHourPlural'");
        view = finder.findOptionalView(source, R.id.subscribe_countdown_minute_plural, null);
        target.countDownMinutePlural = finder.castView(view, R.id.subscribe_countdown_minute_plural, "field 'countDownMinutePlural'");
        view = finder.findOptionalView(source, R.id.subscribe_countdown_second_plural, null);
        target.countDownSecondPlural = finder.castView(view, R.id.subscribe_countdown_second_plural, "field 'countDownSecondPlural'");
        view = finder.findOptionalView(source, R.id.holder_subscribe_button, null);
        target.subscribeBannerButton = finder.castView(view, R.id.holder_subscribe_button, "field 'subscribeBannerButton'");
        view = finder.findOptionalView(source, R.id.subscribe_countdown_title, null);
        target.subscribeBannerTitle = finder.castView(view, R.id.subscribe_countdown_title, "field 'subscribeBannerTitle'");
        view = finder.findOptionalView(source, R.id.holder_chapter_section_header_text, null);
        target.sectionHeaderText = finder.castView(view, R.id.holder_chapter_section_header_text, "field 'sectionHeaderText'");
        view = finder.findOptionalView(source, R.id.holder_subscribe_newsletter_subscribe_button, null);
        target.subscribeEmailButton = finder.castView(view, R.id.holder_subscribe_newsletter_subscribe_button, "field 'subscribeEmailButton'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChapterListActivity.ChapterViewHolder> implements Unbinder {
        /**
         * Null after the first unbind, which is what the check in unbind() detects.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Rejects a repeated unbind with an exception rather than ignoring it.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Clearing runs before the reference is dropped, because unbind(T) needs the target.
            unbind(target);
            target = null;
        }

        /**
         * Mirrors bind field for field; a field bound there without a line here would keep its
         * view after unbinding.
         */
        protected void unbind(T target) {
            target.chapterLessons = null;
            target.chapterLockState = null;
            target.chapterNumber = null;
            target.transitionView = null;
            target.downloadProgressBar = null;
            target.countDownHour = null;
            target.countDownMinute = null;
            target.countDownSecond = null;
            target.countDownHourPlural = null;
            target.countDownMinutePlural = null;
            target.countDownSecondPlural = null;
            target.subscribeBannerButton = null;
            target.subscribeBannerTitle = null;
            target.sectionHeaderText = null;
            target.subscribeEmailButton = null;
        }
    }
}
