/*
 * Turns a profile-screen tap into one call of a String callback. The kind selects which entry of
 * the translations' link group is passed, and kind 4 passes a share message instead of a bare
 * link. The link group is read anew on each call from the translations object held since
 * construction.
 */
package io.syvino.scouting.ui.profile;

import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileLinkLambda implements Function0 {
    public final Function1<? super String, Unit> $onLinkClick;
    public final ProfileScreenTranslations $translate;
    public final int kind;

    public ProfileLinkLambda(Function1<? super String, Unit> function1, ProfileScreenTranslations profileScreenTranslations, int i) {
        this.kind = i;
        this.$onLinkClick = function1;
        this.$translate = profileScreenTranslations;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$onLinkClick.invoke(this.$translate.getLink().getMoreFeatureInWebLink());
                return Unit.INSTANCE;
            case 1:
                this.$onLinkClick.invoke(this.$translate.getLink().getUpdatesHistoryLink());
                return Unit.INSTANCE;
            case 2:
                this.$onLinkClick.invoke(this.$translate.getLink().getPrivacyLink());
                return Unit.INSTANCE;
            case 3:
                this.$onLinkClick.invoke(this.$translate.getLink().getTermLink());
                return Unit.INSTANCE;
            case 4:
                // The callback gets a fixed message, a newline and a space, then the share link;
                // for a share link "L" the text ends in "\n L".
                this.$onLinkClick.invoke("Hey there, I’m using the free AcreScout app to monitor my fields and crops with satellite imagery 🛰🌱\n " + this.$translate.getLink().getShareAppLink());
                return Unit.INSTANCE;
            case 5:
                this.$onLinkClick.invoke(this.$translate.getLink().getUserGuideLink());
                return Unit.INSTANCE;
            // Kind 6 and any other value not listed here fall back to the getTelegramLink value.
            default:
                this.$onLinkClick.invoke(this.$translate.getLink().getTelegramLink());
                return Unit.INSTANCE;
        }
    }
}
