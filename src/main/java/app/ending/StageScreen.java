package app.ending;

import app.dynamite.ipc.DynamiteUtil;
import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import ending.GameState;
import ending.HeroData;
import drawer.GxDrawer;
import kotlin.jvm.internal.Intrinsics;
import localization.Strings;
import picture.PictureManager;

/**
 * onEvent and onFrame do nothing, so the pictures change only through drawHeroCard, drawStageInfo
 * and drawButtons.
 */
public final class StageScreen implements GxDrawer {
    /**
     * Its lastTick is the picture whose canvas drawHeroCard replaces with the hero's face.
     */
    public ScaleEffect btnFace;
    public TextEffect textName, textInfo, textStage, textCoin, textJewel, textStatus, textDescription, textNote;
    public ScaleEffect btnTryBoss, btnTryBossAd;
    public ScaleEffect btnReturn, btnForward, btnArtifact;
    public ScaleEffect btnDevilInfo;
    public TextEffect textEarnCoin, textTryBoss, textDevilInfo;
    public TextEffect textReturn, textForward, textArtifact;
    /**
     * The field names differ from the types: resetDialog is the BossConfirmDialog and devilDialog
     * is the CloseDialog.
     */
    public BossConfirmDialog resetDialog;
    public ConfirmDialog forwardDialog;
    public CharSelectDialog charDialog;
    public ArtifactDialog artifactDialog;
    public CloseDialog devilDialog;
    /**
     * Extra picture ids that drawButtons shows and hides together with the matching button and its
     * text.
     */
    public long returnButtonId, forwardButtonId, artifactButtonId;
    public long tryBossOnImage = -1L, tryBossOffImage = -1L;

    public final void drawHeroCard(final PictureManager dm) {
        // userCharNum comes from CharSelectDialog's selectedIndex, an index into heroIds from 0 to
        // 4.
        final HeroData.Hero hero = HeroData.heroes[GameState.userCharNum];
        final ScaleEffect btnFace = this.btnFace;
        if (btnFace != null) {
            // The face canvas is created on each call and set as the btnFace picture's canvas.
            dm.setCanvasId(btnFace.lastTick, PictureManager.createCanvasWithDefaults(dm, hero.face, false, false, 0, 0.0f, 126));
            final TextEffect textName = this.textName;
            if (textName != null) {
                // The shown number is one-based: userCharNum 0 is written as "1", followed by the
                // description string and the hero's name.
                final int n = GameState.userCharNum + 1;
                // 3 | 4 evaluates to 7, whereas drawStageInfo passes 3 in this position.
                TextEffect.setText(textName, dm, n + " " + Strings.get("top_hero_description") + " " + hero.name, 0.0f, 0, 3 | 4, 92);
                final TextEffect textInfo = this.textInfo;
                if (textInfo != null) {
                    TextEffect.setText(textInfo, dm, String.valueOf(hero.job), 0.0f, 0, 3 | 4, 92);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("textInfo");
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textName");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnFace");
            throw null;
        }
    }

    public final void drawStageInfo(final PictureManager dm) {
        final TextEffect textStage = this.textStage;
        if (textStage != null) {
            // The parentheses add before concatenating: stage 0 shows "Stage 1", where "Stage " +
            // stage + 1 would show "Stage 01".
            TextEffect.setText(textStage, dm, "Stage " + (GameState.stage + 1), 0.0f, 0, 3, 92);
            final TextEffect textCoin = this.textCoin;
            if (textCoin != null) {
                final long coin = GameState.coin;
                // Both counts go through DynamiteUtil.formatCount before being set as text.
                TextEffect.setText(textCoin, dm, String.valueOf(DynamiteUtil.formatCount(coin)), 0.0f, 0, 3, 92);
                final TextEffect textJewel = this.textJewel;
                if (textJewel != null) {
                    final long jewel = GameState.jewel;
                    TextEffect.setText(textJewel, dm, String.valueOf(DynamiteUtil.formatCount(jewel)), 0.0f, 0, 3, 92);
                    // Called last so the button states match the stage value just written.
                    this.drawButtons(dm);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("textJewel");
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textCoin");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textStage");
            throw null;
        }
    }

    public final void drawButtons(final PictureManager dm) {
        long id;
        long id2;
        // A tryBoss of 1 selects the on image id and any other value selects the gray off one.
        // Both ids are -1 until they are set.
        if (GameState.tryBoss == 1) {
            final ScaleEffect btnTryBoss = this.btnTryBoss;
            if (btnTryBoss != null) {
                id = btnTryBoss.lastTick;
                id2 = this.tryBossOnImage;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnTryBoss");
                throw null;
            }
        } else {
            final ScaleEffect btnTryBoss2 = this.btnTryBoss;
            if (btnTryBoss2 != null) {
                id = btnTryBoss2.lastTick;
                id2 = this.tryBossOffImage;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnTryBoss");
                throw null;
            }
        }
        // Swaps the try-boss button's canvas to the chosen image id.
        dm.setCanvasId(id, id2);
        // GameState.stage is zero-based: stage 9 (shown as "Stage 10") hides the return controls,
        // and stage 10 shows them.
        final boolean visible = GameState.stage >= 10;
        final ScaleEffect btnReturn = this.btnReturn;
        if (btnReturn != null) {
            dm.setPictureVisible(btnReturn.lastTick, visible);
            final TextEffect textReturn = this.textReturn;
            if (textReturn != null) {
                dm.setPictureVisible(textReturn.id, visible);
                dm.setPictureVisible(this.returnButtonId, visible);
                // Example: history[6] of 35 with stage 14 gives 21, which shows the forward
                // controls; stage 15 gives 20, which hides them.
                final boolean visible2 = GameState.history[6] - GameState.stage > 20L;
                final ScaleEffect btnForward = this.btnForward;
                if (btnForward != null) {
                    dm.setPictureVisible(btnForward.lastTick, visible2);
                    final TextEffect textForward = this.textForward;
                    if (textForward != null) {
                        dm.setPictureVisible(textForward.id, visible2);
                        dm.setPictureVisible(this.forwardButtonId, visible2);
                        // Either a held artifact or a pending candidate is enough; ArtifactDialog
                        // uses both values in its confirmation text.
                        final boolean visible3 = GameState.artifact > 0 || GameState.artifactCandidate > 0;
                        final ScaleEffect btnArtifact = this.btnArtifact;
                        if (btnArtifact != null) {
                            dm.setPictureVisible(btnArtifact.lastTick, visible3);
                            final TextEffect textArtifact = this.textArtifact;
                            if (textArtifact != null) {
                                dm.setPictureVisible(textArtifact.id, visible3);
                                // Each control group sets the button, its text and its extra id to
                                // the same flag, so all three appear or disappear together.
                                dm.setPictureVisible(this.artifactButtonId, visible3);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("textArtifact");
                            throw null;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("btnArtifact");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textForward");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnForward");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textReturn");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnReturn");
            throw null;
        }
    }

    @Override
    public final void onEvent(final PictureManager pictureManager, final long pictureId, final int type, final float x, final float y, final int pointerId) {
    }

    @Override
    public final void onFrame(final PictureManager pictureManager) {
    }
}
