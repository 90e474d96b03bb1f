package com.teltatro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.AIChatInputBinding;
import com.teltatro.databinding.ActionButtonsBinding;
import com.teltatro.databinding.ActionButtonsLayoutBinding;
import com.teltatro.databinding.AdjustableLabelBinding;
import com.teltatro.databinding.AiChatBinding2;
import com.teltatro.databinding.AiChatBinding;
import com.teltatro.databinding.AiChatLessonBinding;
import com.teltatro.databinding.AiFeedbackBinding;
import com.teltatro.databinding.AiLessonButtonBinding;
import com.teltatro.databinding.AnimatedListBinding;
import com.teltatro.databinding.AudioLabelBinding;
import com.teltatro.databinding.BackTopListBinding2;
import com.teltatro.databinding.BackTopListBinding3;
import com.teltatro.databinding.BackTopListBinding4;
import com.teltatro.databinding.BadgeButtonBinding;
import com.teltatro.databinding.BadgeCardBinding2;
import com.teltatro.databinding.BadgeDetailBinding2;
import com.teltatro.databinding.BadgeLevelBinding3;
import com.teltatro.databinding.BadgeLevelBinding4;
import com.teltatro.databinding.BadgeListBinding;
import com.teltatro.databinding.BadgeShareBinding;
import com.teltatro.databinding.BookCardItemBinding;
import com.teltatro.databinding.ButtonBarBinding2;
import com.teltatro.databinding.ButtonBarBinding3;
import com.teltatro.databinding.ButtonBarBinding;
import com.teltatro.databinding.ButtonCardBinding;
import com.teltatro.databinding.ButtonFrameBinding;
import com.teltatro.databinding.ButtonLayoutBinding;
import com.teltatro.databinding.ButtonPairBinding2;
import com.teltatro.databinding.ButtonPairBinding;
import com.teltatro.databinding.ButtonPanelBinding2;
import com.teltatro.databinding.ButtonPanelBinding3;
import com.teltatro.databinding.ButtonPanelBinding;
import com.teltatro.databinding.ButtonRatingBinding;
import com.teltatro.databinding.ButtonTextBinding;
import com.teltatro.databinding.ButtonWrapperBinding;
import com.teltatro.databinding.CardContainerBinding;
import com.teltatro.databinding.CardFooterBinding;
import com.teltatro.databinding.CardFrameBinding;
import com.teltatro.databinding.CardHeaderBinding;
import com.teltatro.databinding.CardImageBinding;
import com.teltatro.databinding.CardImageLayoutBinding;
import com.teltatro.databinding.CardItemBinding3;
import com.teltatro.databinding.CardItemBinding4;
import com.teltatro.databinding.CardItemBindingImpl;
import com.teltatro.databinding.CardLayoutBinding2;
import com.teltatro.databinding.CardLayoutBinding;
import com.teltatro.databinding.CardLayoutBindingImpl;
import com.teltatro.databinding.CardListItemBinding;
import com.teltatro.databinding.CardProgressBinding;
import com.teltatro.databinding.CardRecordBadgeBinding;
import com.teltatro.databinding.CardRelativeBinding;
import com.teltatro.databinding.CardTextBinding2;
import com.teltatro.databinding.CelebrateLayoutBinding2;
import com.teltatro.databinding.CelebrateLayoutBinding;
import com.teltatro.databinding.CelebrateWordBindingImpl;
import com.teltatro.databinding.ChapterItemBinding;
import com.teltatro.databinding.CharLessonBinding;
import com.teltatro.databinding.CharLessonConstraintBinding;
import com.teltatro.databinding.CharLessonGameModeBinding;
import com.teltatro.databinding.CharLessonGameModeViewBinding;
import com.teltatro.databinding.CharLessonSelectBinding2;
import com.teltatro.databinding.CharMnemonicLayoutBinding;
import com.teltatro.databinding.CharacterBinding;
import com.teltatro.databinding.CharacterButtonsBinding;
import com.teltatro.databinding.CharacterHintBinding;
import com.teltatro.databinding.CharacterLottieBinding;
import com.teltatro.databinding.CharacterPanelBinding;
import com.teltatro.databinding.CharacterToolTipBinding;
import com.teltatro.databinding.CharacterViewBinding2;
import com.teltatro.databinding.CharacterViewBinding3;
import com.teltatro.databinding.CharacterViewBinding4;
import com.teltatro.databinding.CharacterWritingBinding2;
import com.teltatro.databinding.CharacterWritingBinding5;
import com.teltatro.databinding.CharacterWritingBinding6;
import com.teltatro.databinding.ChatLessonPanelBinding;
import com.teltatro.databinding.ChatSentenceBinding3;
import com.teltatro.databinding.ChatSentenceBinding;
import com.teltatro.databinding.ChickenHeaderBinding;
import com.teltatro.databinding.ChoiceItemBinding;
import com.teltatro.databinding.ChooseCardBinding2;
import com.teltatro.databinding.ChooseQuestionBinding2;
import com.teltatro.databinding.CircleProgressItemBinding;
import com.teltatro.databinding.CircularProgressBinding;
import com.teltatro.databinding.CoinPriceBinding;
import com.teltatro.databinding.CoinPriceLabelBinding;
import com.teltatro.databinding.CoinShopBinding;
import com.teltatro.databinding.CoinWalletBinding;
import com.teltatro.databinding.CommentDetailBindingImpl;
import com.teltatro.databinding.CommentInputBinding;
import com.teltatro.databinding.CommentItemBinding3;
import com.teltatro.databinding.CommentItemBinding6;
import com.teltatro.databinding.ComponentsBinding;
import com.teltatro.databinding.ConnectionItemBinding;
import com.teltatro.databinding.ConstraintCardBinding2;
import com.teltatro.databinding.ConstraintCardBinding;
import com.teltatro.databinding.ConstraintImageBinding2;
import com.teltatro.databinding.ConstraintImageBinding;
import com.teltatro.databinding.ConstraintImageTextBinding;
import com.teltatro.databinding.ConstraintItemBinding2;
import com.teltatro.databinding.ConstraintItemBinding3;
import com.teltatro.databinding.ConstraintItemBinding;
import com.teltatro.databinding.ConstraintLayoutBinding2;
import com.teltatro.databinding.ConstraintLayoutBinding;
import com.teltatro.databinding.ConstraintRcTextBinding;
import com.teltatro.databinding.ConstraintRecyclerBinding;
import com.teltatro.databinding.ConstraintTextBinding;
import com.teltatro.databinding.ContainerBinding2;
import com.teltatro.databinding.ContentCardBinding2;
import com.teltatro.databinding.ContentLayoutBinding;
import com.teltatro.databinding.CoordinatorAppBarBinding;
import com.teltatro.databinding.CornerLabelLayoutBinding;
import com.teltatro.databinding.CountDownBinding3;
import com.teltatro.databinding.CountDownBinding;
import com.teltatro.databinding.CountingBinding2;
import com.teltatro.databinding.CountingSkeletonBinding;
import com.teltatro.databinding.CourseChangeBinding;
import com.teltatro.databinding.CourseDetailBinding;
import com.teltatro.databinding.CourseKpBinding2;
import com.teltatro.databinding.CourseKpBinding;
import com.teltatro.databinding.CourseKpCardBinding;
import com.teltatro.databinding.CourseKpLabelBinding;
import com.teltatro.databinding.CourseOverviewBinding;
import com.teltatro.databinding.CoursePathWindowBinding2;
import com.teltatro.databinding.CustomButtonLayoutBinding;
import com.teltatro.databinding.DailyQuestBinding;
import com.teltatro.databinding.DailyQuestFragmentBinding;
import com.teltatro.databinding.DailyQuestItemBinding2;
import com.teltatro.databinding.DialogCharacterBinding;
import com.teltatro.databinding.DialogContentBinding;
import com.teltatro.databinding.EditProfileBinding2;
import com.teltatro.databinding.EditProfileBinding;
import com.teltatro.databinding.EncourageBinding;
import com.teltatro.databinding.ExclamationListBinding;
import com.teltatro.databinding.ExerciseCardBinding3;
import com.teltatro.databinding.ExerciseCardBinding;
import com.teltatro.databinding.ExerciseFeedbackBindingImpl;
import com.teltatro.databinding.ExerciseHintBindingImpl;
import com.teltatro.databinding.ExerciseInputBinding2;
import com.teltatro.databinding.ExerciseLayoutBinding;
import com.teltatro.databinding.ExerciseResultBinding;
import com.teltatro.databinding.ExpCountingBinding;
import com.teltatro.databinding.ExpViewBinding;
import com.teltatro.databinding.ExpViewBinding2;
import com.teltatro.databinding.FeedbackFormBinding;
import com.teltatro.databinding.FeedbackFormulBinding;
import com.teltatro.databinding.FlowLayoutBinding2;
import com.teltatro.databinding.FlowLayoutFrameBinding;
import com.teltatro.databinding.FlowerTitleBinding;
import com.teltatro.databinding.FragmentContainerBinding2;
import com.teltatro.databinding.FrameContainerBinding2;
import com.teltatro.databinding.FrameContainerBinding3;
import com.teltatro.databinding.FrameContainerBinding5;
import com.teltatro.databinding.FrameEndLineBinding;
import com.teltatro.databinding.FrameImageBinding;
import com.teltatro.databinding.FrameImageTextBinding;
import com.teltatro.databinding.FrameLabelsBinding;
import com.teltatro.databinding.FrameLayoutBindingImpl;
import com.teltatro.databinding.FrameRelativeTextBinding;
import com.teltatro.databinding.FrameRootLayoutBinding;
import com.teltatro.databinding.FrameTextBinding2;
import com.teltatro.databinding.FrameTextImageBinding;
import com.teltatro.databinding.FrameViewTextBinding;
import com.teltatro.databinding.FrameWrapperLayoutBinding;
import com.teltatro.databinding.GameBoxCardBinding;
import com.teltatro.databinding.GameLayoutBinding;
import com.teltatro.databinding.GameNodeBinding2;
import com.teltatro.databinding.GameQuestionBinding;
import com.teltatro.databinding.GameStarsBinding3;
import com.teltatro.databinding.GameStarsBinding4;
import com.teltatro.databinding.GradientButtonBinding;
import com.teltatro.databinding.GradientCardBinding3;
import com.teltatro.databinding.GradientCardBinding4;
import com.teltatro.databinding.GradientCardBinding;
import com.teltatro.databinding.GradientLayoutBinding2;
import com.teltatro.databinding.GradientLessonBinding;
import com.teltatro.databinding.GradientListBinding2;
import com.teltatro.databinding.GradientListBinding3;
import com.teltatro.databinding.GradientRelativeBinding;
import com.teltatro.databinding.GradientStrokeItemBinding;
import com.teltatro.databinding.GradientTextCardBinding;
import com.teltatro.databinding.GradientTipBinding;
import com.teltatro.databinding.GrammarCardBinding2;
import com.teltatro.databinding.HSKReadingTabBinding2;
import com.teltatro.databinding.HSKTitleViewBinding;
import com.teltatro.databinding.HanziLessonBinding;
import com.teltatro.databinding.HanziWholeBinding2;
import com.teltatro.databinding.Hc3LiteralTransBinding;
import com.teltatro.databinding.Hc3WordDetailBinding;
import com.teltatro.databinding.HcButtonPanelBinding;
import com.teltatro.databinding.HeaderBarBinding;
import com.teltatro.databinding.HeaderBarLayoutBinding2;
import com.teltatro.databinding.HeaderBarLayoutBinding;
import com.teltatro.databinding.HeaderBinding;
import com.teltatro.databinding.HeaderButtonBinding2;
import com.teltatro.databinding.HeaderButtonBinding3;
import com.teltatro.databinding.HeaderButtonBinding;
import com.teltatro.databinding.HeaderButtonsBinding;
import com.teltatro.databinding.HeaderCardBinding;
import com.teltatro.databinding.HeaderFragmentBinding2;
import com.teltatro.databinding.HeaderListBinding2;
import com.teltatro.databinding.HeaderPageBinding;
import com.teltatro.databinding.HeaderProgressListBinding;
import com.teltatro.databinding.HeaderRecyclerBinding;
import com.teltatro.databinding.HeaderScrollBinding;
import com.teltatro.databinding.HeaderTabsBinding;
import com.teltatro.databinding.HighlightPanelBindingImpl;
import com.teltatro.databinding.HorCardPairBinding;
import com.teltatro.databinding.HorizontalScrollBinding;
import com.teltatro.databinding.HskBlocksBinding2;
import com.teltatro.databinding.HskBookshelfViewBinding;
import com.teltatro.databinding.HskCategoryBinding;
import com.teltatro.databinding.HskCategoryListBinding2;
import com.teltatro.databinding.HskChapterCardBinding;
import com.teltatro.databinding.HskFilterItemBinding3;
import com.teltatro.databinding.HskFilterItemBinding;
import com.teltatro.databinding.HskItemBinding2;
import com.teltatro.databinding.HskItemCardBinding;
import com.teltatro.databinding.HskLevelBinding;
import com.teltatro.databinding.HskLevelItemBinding;
import com.teltatro.databinding.HskProgressBinding;
import com.teltatro.databinding.HskProgressCardBinding;
import com.teltatro.databinding.HskReadingBinding10;
import com.teltatro.databinding.HskReadingBinding12;
import com.teltatro.databinding.HskReadingBinding2;
import com.teltatro.databinding.HskReadingBinding3;
import com.teltatro.databinding.HskReadingBinding5;
import com.teltatro.databinding.HskReadingBinding7;
import com.teltatro.databinding.HskReadingBinding9;
import com.teltatro.databinding.HskReadingBindingImpl;
import com.teltatro.databinding.HskReadingCardBinding2;
import com.teltatro.databinding.HskReadingFragmentBinding;
import com.teltatro.databinding.HskReadingItemBinding;
import com.teltatro.databinding.HskReadingTabViewBinding;
import com.teltatro.databinding.HskStoryCardBinding;
import com.teltatro.databinding.IapCoinItemBinding;
import com.teltatro.databinding.IconLinearBinding;
import com.teltatro.databinding.IconTextItemBinding2;
import com.teltatro.databinding.IconTextItemBinding3;
import com.teltatro.databinding.IconTextItemBinding;
import com.teltatro.databinding.IconTextLayoutBinding;
import com.teltatro.databinding.IconTextRelativeBinding;
import com.teltatro.databinding.ImageButtonBinding2;
import com.teltatro.databinding.ImageButtonBinding;
import com.teltatro.databinding.ImageButtonPairBinding;
import com.teltatro.databinding.ImageButtonPanelBinding;
import com.teltatro.databinding.ImageCardBinding2;
import com.teltatro.databinding.ImageCardBinding;
import com.teltatro.databinding.ImageContainerBinding;
import com.teltatro.databinding.ImageFrameBinding2;
import com.teltatro.databinding.ImageGridBinding2;
import com.teltatro.databinding.ImageGridBinding;
import com.teltatro.databinding.ImageOnlyBinding;
import com.teltatro.databinding.ImagePairBinding5;
import com.teltatro.databinding.ImageStripBinding;
import com.teltatro.databinding.ImageTextBinding2;
import com.teltatro.databinding.ImageTextBinding3;
import com.teltatro.databinding.ImageTextBinding5;
import com.teltatro.databinding.ImageTextBinding6;
import com.teltatro.databinding.ImageTextBinding;
import com.teltatro.databinding.ImageTextConstraintBinding;
import com.teltatro.databinding.ImageTextItemBinding2;
import com.teltatro.databinding.ImageTextItemBinding;
import com.teltatro.databinding.ImageTextLayoutBinding;
import com.teltatro.databinding.ImageTextRowBinding;
import com.teltatro.databinding.ImageTitleRowBinding;
import com.teltatro.databinding.ImageTwoTextBinding;
import com.teltatro.databinding.ImmerseLessonBinding;
import com.teltatro.databinding.ImmersePlayBinding;
import com.teltatro.databinding.InfoRowBinding;
import com.teltatro.databinding.InputEditBinding;
import com.teltatro.databinding.InputQuestionBinding2;
import com.teltatro.databinding.ItemChoiceBinding;
import com.teltatro.databinding.ItemContentBinding;
import com.teltatro.databinding.ItemDetailBinding;
import com.teltatro.databinding.ItemEquipmentBinding;
import com.teltatro.databinding.ItemInfoBinding;
import com.teltatro.databinding.ItemMembershipLayoutBinding;
import com.teltatro.databinding.ItemQ3045SampleSentenceBinding;
import com.teltatro.databinding.ItemRewardItemBinding;
import com.teltatro.databinding.ItemSearchHistoryItemBinding;
import com.teltatro.databinding.KeyboardInputBinding;
import com.teltatro.databinding.KpGrammarTopicedListFragmentBinding;
import com.teltatro.databinding.LabelButtonLayoutBinding;
import com.teltatro.databinding.LabelQuestionBinding;
import com.teltatro.databinding.LayoutCoinGainViewBinding;
import com.teltatro.databinding.LayoutSearchHisViewBinding;
import com.teltatro.databinding.LayoutStarsHeaderBinding;
import com.teltatro.databinding.LessonCardBinding4;
import com.teltatro.databinding.LessonCardBinding6;
import com.teltatro.databinding.LessonCardBinding8;
import com.teltatro.databinding.LessonCardBinding;
import com.teltatro.databinding.LessonCardBindingImpl;
import com.teltatro.databinding.LessonCardItemBinding2;
import com.teltatro.databinding.LessonContentBinding2;
import com.teltatro.databinding.LessonContentBinding;
import com.teltatro.databinding.LessonDetailBinding;
import com.teltatro.databinding.LessonHeaderBinding;
import com.teltatro.databinding.LessonHeaderBindingImpl;
import com.teltatro.databinding.LessonIconBinding;
import com.teltatro.databinding.LessonItemBinding3;
import com.teltatro.databinding.LessonListBinding2;
import com.teltatro.databinding.LessonListBinding4;
import com.teltatro.databinding.LessonListBinding5;
import com.teltatro.databinding.LessonLoadingBinding2;
import com.teltatro.databinding.LessonPageBinding3;
import com.teltatro.databinding.LessonPageBinding4;
import com.teltatro.databinding.LessonPageBinding5;
import com.teltatro.databinding.LessonPracticeBinding;
import com.teltatro.databinding.LessonQuestionBinding;
import com.teltatro.databinding.LessonResultBinding2;
import com.teltatro.databinding.LessonReviewBinding;
import com.teltatro.databinding.LessonSelectBinding2;
import com.teltatro.databinding.LessonStateBinding2;
import com.teltatro.databinding.LessonStateBinding;
import com.teltatro.databinding.LessonStateIconBinding2;
import com.teltatro.databinding.LessonStateItemBinding;
import com.teltatro.databinding.LevelBadgeBinding2;
import com.teltatro.databinding.LevelBadgeItemBinding;
import com.teltatro.databinding.LevelRecordSkeletonBinding;
import com.teltatro.databinding.LinearContainerBinding2;
import com.teltatro.databinding.LinearContainerBinding3;
import com.teltatro.databinding.LinearFrameBinding;
import com.teltatro.databinding.LinearItemBinding;
import com.teltatro.databinding.LinearLayoutBinding;
import com.teltatro.databinding.LinearRootBinding2;
import com.teltatro.databinding.LinearRootBinding;
import com.teltatro.databinding.LinearTextBinding2;
import com.teltatro.databinding.LinearTextBinding;
import com.teltatro.databinding.ListButtonsBinding;
import com.teltatro.databinding.ListFooterBinding;
import com.teltatro.databinding.ListHeaderBinding;
import com.teltatro.databinding.ListPageBinding4;
import com.teltatro.databinding.ListPageBinding;
import com.teltatro.databinding.ListenPracticeBinding;
import com.teltatro.databinding.LoadingBinding;
import com.teltatro.databinding.LoadingCardBinding;
import com.teltatro.databinding.LoadingOverlayBinding;
import com.teltatro.databinding.LoginFormBinding;
import com.teltatro.databinding.LottieAnimationBinding;
import com.teltatro.databinding.LottieCardBinding;
import com.teltatro.databinding.LottieDialogBinding;
import com.teltatro.databinding.LottieFrameBinding2;
import com.teltatro.databinding.LottieFrameBinding3;
import com.teltatro.databinding.LottieFrameBinding;
import com.teltatro.databinding.LottieFrameBindingImpl;
import com.teltatro.databinding.LottieHeaderBinding;
import com.teltatro.databinding.LottieOverlayBinding;
import com.teltatro.databinding.LottieResultBinding2;
import com.teltatro.databinding.LottieResultBinding;
import com.teltatro.databinding.LottieStarBinding;
import com.teltatro.databinding.LottieTextBinding;
import com.teltatro.databinding.LottieToolTipBinding;
import com.teltatro.databinding.LottieTooltipBinding;
import com.teltatro.databinding.MasteryBadgeBinding;
import com.teltatro.databinding.MasteryCardBinding2;
import com.teltatro.databinding.MasteryCardBinding3;
import com.teltatro.databinding.MasteryCardBinding4;
import com.teltatro.databinding.MasteryCardBinding5;
import com.teltatro.databinding.MasteryCardBinding7;
import com.teltatro.databinding.MasteryItemBinding;
import com.teltatro.databinding.MasteryLabelBinding;
import com.teltatro.databinding.MasteryProgressBinding;
import com.teltatro.databinding.MasteryReviewBinding;
import com.teltatro.databinding.MeFragmentBinding;
import com.teltatro.databinding.MembershipIntroBinding2;
import com.teltatro.databinding.ModeSelectLayoutBinding2;
import com.teltatro.databinding.ModeSelectLayoutBinding;
import com.teltatro.databinding.NoSlideViewPagerBinding;
import com.teltatro.databinding.NodeListBinding;
import com.teltatro.databinding.NotificationListBinding3;
import com.teltatro.databinding.NotificationProgressBinding;
import com.teltatro.databinding.OfflineLoadingBinding;
import com.teltatro.databinding.OptionCardBinding;
import com.teltatro.databinding.OvalProgressBinding;
import com.teltatro.databinding.PagerBinding;
import com.teltatro.databinding.PairImageBinding;
import com.teltatro.databinding.PictureCardBinding;
import com.teltatro.databinding.PlayAnimationBinding;
import com.teltatro.databinding.PlayBarBinding2;
import com.teltatro.databinding.PlayerControlBinding2;
import com.teltatro.databinding.PowerFlowBinding11;
import com.teltatro.databinding.PowerFlowBinding2;
import com.teltatro.databinding.PowerFlowBinding4;
import com.teltatro.databinding.PowerFlowBinding5;
import com.teltatro.databinding.PowerFlowBinding6;
import com.teltatro.databinding.PowerFlowBinding7;
import com.teltatro.databinding.PowerFlowBinding9;
import com.teltatro.databinding.PowerFlowBinding;
import com.teltatro.databinding.PowerFlowCardLayoutBinding;
import com.teltatro.databinding.PowerFlowCheckBinding;
import com.teltatro.databinding.PowerFlowPagerBinding;
import com.teltatro.databinding.PowerFlowPanelBinding;
import com.teltatro.databinding.PowerFlowTipBinding;
import com.teltatro.databinding.PowerFlowTitleBinding;
import com.teltatro.databinding.PracticeHomeBinding;
import com.teltatro.databinding.PracticeItemBinding;
import com.teltatro.databinding.PracticeSettingsBinding;
import com.teltatro.databinding.PractiseCardsBinding;
import com.teltatro.databinding.PremiumCardBinding;
import com.teltatro.databinding.PremiumPurchaseBindingImpl;
import com.teltatro.databinding.PremiumSaleBinding;
import com.teltatro.databinding.PriceDetailBinding;
import com.teltatro.databinding.ProfileEditFormBinding;
import com.teltatro.databinding.ProfileFormBinding;
import com.teltatro.databinding.ProfileHeaderBinding2;
import com.teltatro.databinding.ProfileHeaderBinding4;
import com.teltatro.databinding.ProfileHeaderBinding5;
import com.teltatro.databinding.ProfileHeaderBinding;
import com.teltatro.databinding.ProgressButtonBinding;
import com.teltatro.databinding.ProgressCardBinding2;
import com.teltatro.databinding.ProgressCardBinding;
import com.teltatro.databinding.ProgressHeaderBinding2;
import com.teltatro.databinding.ProgressItemBinding;
import com.teltatro.databinding.ProgressLayoutBinding;
import com.teltatro.databinding.ProgressLottieBinding;
import com.teltatro.databinding.ProgressPageBinding;
import com.teltatro.databinding.ProgressPanelBinding;
import com.teltatro.databinding.ProgressStatusBinding;
import com.teltatro.databinding.QuestionBinding2;
import com.teltatro.databinding.QuestionFooterBinding;
import com.teltatro.databinding.QuestionRoleLineBinding2;
import com.teltatro.databinding.QuestionStageBindingImpl;
import com.teltatro.databinding.RCImageFrameBinding;
import com.teltatro.databinding.RCImageRowBinding;
import com.teltatro.databinding.RCItemBinding;
import com.teltatro.databinding.RcImageBinding;
import com.teltatro.databinding.RcTextBinding;
import com.teltatro.databinding.ReadingCardBinding2;
import com.teltatro.databinding.ReadingCardBinding;
import com.teltatro.databinding.ReadingDetailBinding;
import com.teltatro.databinding.ReadingListBinding;
import com.teltatro.databinding.ReadingPageBinding;
import com.teltatro.databinding.ReadingSetBinding3;
import com.teltatro.databinding.ReadingSetBinding;
import com.teltatro.databinding.ReadingViewBinding;
import com.teltatro.databinding.ReadingViewBindingImpl;
import com.teltatro.databinding.RecyclerFrameBinding2;
import com.teltatro.databinding.RecyclerFrameBinding3;
import com.teltatro.databinding.RecyclerHeaderBinding2;
import com.teltatro.databinding.RecyclerHeaderBinding3;
import com.teltatro.databinding.RecyclerListBinding2;
import com.teltatro.databinding.RecyclerListBinding3;
import com.teltatro.databinding.RecyclerListBinding;
import com.teltatro.databinding.RecyclerNotificationBinding;
import com.teltatro.databinding.RecyclerPageBinding;
import com.teltatro.databinding.RelativeCardBinding2;
import com.teltatro.databinding.RelativeCardBinding3;
import com.teltatro.databinding.RelativeCardBinding;
import com.teltatro.databinding.RelativeHCButtonBinding;
import com.teltatro.databinding.RelativeIconBinding;
import com.teltatro.databinding.RelativeLayoutBinding;
import com.teltatro.databinding.RelativeLayoutTextBinding;
import com.teltatro.databinding.RelativeTextBinding2;
import com.teltatro.databinding.RelativeTextBinding3;
import com.teltatro.databinding.RelativeTextBinding;
import com.teltatro.databinding.RelativeWebBinding;
import com.teltatro.databinding.ReportBinding;
import com.teltatro.databinding.ResultActionBinding;
import com.teltatro.databinding.ResultBinding;
import com.teltatro.databinding.ResultScreenBinding;
import com.teltatro.databinding.ReviewBadgeBinding;
import com.teltatro.databinding.ReviewBinding2;
import com.teltatro.databinding.ReviewDetailBinding;
import com.teltatro.databinding.ReviewItemBinding2;
import com.teltatro.databinding.ReviewListBindingImpl;
import com.teltatro.databinding.ReviewPageBinding;
import com.teltatro.databinding.ReviewRateBinding;
import com.teltatro.databinding.ReviewResultBinding;
import com.teltatro.databinding.ReviewSearchBinding;
import com.teltatro.databinding.RewardedSkillBinding;
import com.teltatro.databinding.RoleLineBinding;
import com.teltatro.databinding.RootOnlyBindingImpl;
import com.teltatro.databinding.RoundCornerLayoutBinding;
import com.teltatro.databinding.RoundImageLayoutBinding;
import com.teltatro.databinding.RoundLayoutTextBinding;
import com.teltatro.databinding.SceneBinding;
import com.teltatro.databinding.ScrollCardBinding;
import com.teltatro.databinding.ScrollPageBinding2;
import com.teltatro.databinding.ScrollPageBinding;
import com.teltatro.databinding.ScrollPanelBinding;
import com.teltatro.databinding.ScrollTitleBinding;
import com.teltatro.databinding.ScrollToolTipBinding;
import com.teltatro.databinding.SearchBarBinding2;
import com.teltatro.databinding.SectionCardBinding;
import com.teltatro.databinding.SectionViewBinding;
import com.teltatro.databinding.SeekBarItemBinding;
import com.teltatro.databinding.SelectReviewBinding2;
import com.teltatro.databinding.SentenceSpeakerBinding;
import com.teltatro.databinding.SettingsBinding3;
import com.teltatro.databinding.SettingsBinding4;
import com.teltatro.databinding.SettingsBinding5;
import com.teltatro.databinding.SettingsBinding;
import com.teltatro.databinding.SettingsSwitchBinding;
import com.teltatro.databinding.ShortcutFinishBinding;
import com.teltatro.databinding.SimpleCardBinding;
import com.teltatro.databinding.SimpleContainerBinding;
import com.teltatro.databinding.SimpleFrameBinding2;
import com.teltatro.databinding.SimpleFrameBindingImpl;
import com.teltatro.databinding.SimpleTextBinding2;
import com.teltatro.databinding.SimpleTextBinding3Impl;
import com.teltatro.databinding.SimpleTextBinding;
import com.teltatro.databinding.SingleButtonBinding;
import com.teltatro.databinding.SingleConstraintBinding;
import com.teltatro.databinding.SingleImageBinding;
import com.teltatro.databinding.SingleLayoutBinding;
import com.teltatro.databinding.SingleTextBinding3;
import com.teltatro.databinding.SingleTextBinding4;
import com.teltatro.databinding.SingleTextItemBinding;
import com.teltatro.databinding.SingleTextItemBindingImpl;
import com.teltatro.databinding.SingleWordBinding;
import com.teltatro.databinding.SkeletonBinding;
import com.teltatro.databinding.SkeletonLayoutBinding;
import com.teltatro.databinding.SkeletonLoadingBinding2;
import com.teltatro.databinding.SkeletonLoadingBinding;
import com.teltatro.databinding.SkeletonLottieBinding;
import com.teltatro.databinding.SkillDetailBinding;
import com.teltatro.databinding.SkillPieBinding4;
import com.teltatro.databinding.SkillPieBinding5;
import com.teltatro.databinding.SkillPieBinding;
import com.teltatro.databinding.SkillPieShareBinding2;
import com.teltatro.databinding.StaffSectionBinding;
import com.teltatro.databinding.StateLabelTextBinding2;
import com.teltatro.databinding.StateLabelTextBinding;
import com.teltatro.databinding.StatsBinding;
import com.teltatro.databinding.StatsPanelBinding;
import com.teltatro.databinding.StepRippleLayoutBinding;
import com.teltatro.databinding.StreakDetailBinding;
import com.teltatro.databinding.StreakItemsBinding;
import com.teltatro.databinding.StreakSummaryBinding;
import com.teltatro.databinding.StrokeBadgeBinding;
import com.teltatro.databinding.SubComponentBinding2;
import com.teltatro.databinding.SubcomponentJointBinding;
import com.teltatro.databinding.SubtitleBinding;
import com.teltatro.databinding.SwitchItemBinding2;
import com.teltatro.databinding.SwitchSettingsBinding;
import com.teltatro.databinding.TTCollectItemCardBinding;
import com.teltatro.databinding.TTItemBindingImpl;
import com.teltatro.databinding.TTPracticePageBinding;
import com.teltatro.databinding.TabItemBinding;
import com.teltatro.databinding.TabViewBindingImpl;
import com.teltatro.databinding.TagFlowBinding;
import com.teltatro.databinding.TextCardBinding;
import com.teltatro.databinding.TextFrameBinding2;
import com.teltatro.databinding.TextFrameBinding;
import com.teltatro.databinding.TextIconBinding2;
import com.teltatro.databinding.TextImageBinding;
import com.teltatro.databinding.TextImageItemBinding;
import com.teltatro.databinding.TextImageItemBindingImpl;
import com.teltatro.databinding.TextOnlyBinding;
import com.teltatro.databinding.TextPairBinding2;
import com.teltatro.databinding.TextPairBinding;
import com.teltatro.databinding.TextPairLayoutBinding;
import com.teltatro.databinding.TextPlainChooseCardBinding;
import com.teltatro.databinding.TextProgressBinding;
import com.teltatro.databinding.TextureBinding2;
import com.teltatro.databinding.ThreeImageBinding;
import com.teltatro.databinding.ThreeTextBinding2;
import com.teltatro.databinding.TipScrollBinding;
import com.teltatro.databinding.ToolTipBinding3;
import com.teltatro.databinding.ToolTipBinding;
import com.teltatro.databinding.ToolTipBindingImpl;
import com.teltatro.databinding.ToolTipCharMnemonicBinding;
import com.teltatro.databinding.ToolTipCharacterBinding;
import com.teltatro.databinding.ToolTipLayoutBinding4;
import com.teltatro.databinding.ToolTipLayoutBinding;
import com.teltatro.databinding.ToolTipLessonBinding;
import com.teltatro.databinding.ToolTipListBinding3;
import com.teltatro.databinding.ToolTipListBinding4;
import com.teltatro.databinding.ToolTipListBinding5;
import com.teltatro.databinding.ToolTipListBinding8;
import com.teltatro.databinding.ToolTipLottieBinding;
import com.teltatro.databinding.ToolTipRecyclerBinding2;
import com.teltatro.databinding.ToolTipRelativeBinding;
import com.teltatro.databinding.ToolTipScrollBinding;
import com.teltatro.databinding.TooltipListBinding;
import com.teltatro.databinding.TooltipRecyclerBinding;
import com.teltatro.databinding.TopicAudioBindingImpl;
import com.teltatro.databinding.TopicDetailBinding2;
import com.teltatro.databinding.TopicIconCardBinding;
import com.teltatro.databinding.TopicIconListBinding;
import com.teltatro.databinding.TopicItemBinding6;
import com.teltatro.databinding.TripleTextLayoutBinding;
import com.teltatro.databinding.TrueFalseQuestionBinding2;
import com.teltatro.databinding.TtChartCellBinding;
import com.teltatro.databinding.TtPlayControlBinding;
import com.teltatro.databinding.TtPracticeBinding;
import com.teltatro.databinding.TwoLineCardBinding;
import com.teltatro.databinding.TwoLineItemBinding;
import com.teltatro.databinding.TwoTextBinding;
import com.teltatro.databinding.UnderlineFilterBinding;
import com.teltatro.databinding.UserOwnItemViewBinding;
import com.teltatro.databinding.VideoControlBarBinding;
import com.teltatro.databinding.VideoProgressBinding;
import com.teltatro.databinding.VideoQuestionBinding6;
import com.teltatro.databinding.VideoQuestionBinding8;
import com.teltatro.databinding.ViewPagerBinding3;
import com.teltatro.databinding.WeekProgressBinding2;
import com.teltatro.databinding.WeekProgressBinding3;
import com.teltatro.databinding.WgrEditBinding;
import com.teltatro.databinding.WgrTextBinding;
import com.teltatro.databinding.WordCardBinding2;
import com.teltatro.databinding.WordCardItemBinding2;
import com.teltatro.databinding.WordCollectBinding;
import com.teltatro.databinding.WordDetailBinding6;
import com.teltatro.databinding.WordDetailBinding;
import com.teltatro.databinding.WordPairBinding2;
import com.teltatro.databinding.WordPanelBinding;
import com.teltatro.databinding.ZalneVioFinishBinding;
import com.teltatro.databinding.ZigzagLayoutBinding;
import com.teltatro.databinding.ZigzagLessonBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx data binding DataBinderMapper, whose role is to map a layout to its binding
 * class. Every field here is a private static final int, so only code in this class can read them.
 * Across the whole class each int value occurs exactly once, so no two names share a number.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants are declared in runs, not in numeric order. Each run starts at a small value and
   * climbs by 52. This one is 27, 79, 131, ..., 651, thirteen values in all. A value v therefore
   * sits in the run that starts at ((v - 1) % 52) + 1. For example, 289 is in the run starting at
   * 29, since 29 + 5 * 52 = 289.
   */
  private static final int LAYOUT_ID_27 = 27;

  private static final int LAYOUT_ID_79 = 79;

  private static final int LAYOUT_ID_131 = 131;

  private static final int LAYOUT_ID_183 = 183;

  private static final int LAYOUT_ID_235 = 235;

  private static final int LAYOUT_ID_287 = 287;

  /**
   * Most names here only echo their value, while a few name a layout. The number is what counts
   * either way. Keep it distinct from every other value in the class when adding or changing an
   * entry.
   */
  private static final int LAYOUT_COURSE_UNIT_ITEM = 339;

  private static final int LAYOUT_DIALOG_LEVEL_FILTER = 391;

  private static final int LAYOUT_ID_443 = 443;

  private static final int LAYOUT_ID_495 = 495;

  private static final int LAYOUT_ID_547 = 547;

  private static final int LAYOUT_ID_599 = 599;

  private static final int LAYOUT_ID_651 = 651;

  /**
   * Second run: 28 stepping by 52 up to 652. The runs then continue with start values 29 through
   * 52, and after that wrap to start values 1 through 15.
   */
  private static final int LAYOUT_ID_28 = 28;

  private static final int LAYOUT_ID_80 = 80;

  private static final int LAYOUT_ID_132 = 132;

  private static final int LAYOUT_ID_184 = 184;

  private static final int LAYOUT_ID_236 = 236;

  private static final int LAYOUT_ID_288 = 288;

  private static final int LAYOUT_ID_340 = 340;

  private static final int LAYOUT_ID_392 = 392;

  private static final int LAYOUT_ID_444 = 444;

  /**
   * The digits in a name do not give its value. Q1003 holds 496, and Q3017 below holds 548. Look
   * entries up by number, not by name suffix.
   */
  private static final int LAYOUT_FRAGMENT_Q1003 = 496;

  private static final int LAYOUT_FRAGMENT_Q3017 = 548;

  private static final int LAYOUT_ID_600 = 600;

  private static final int LAYOUT_ID_652 = 652;

  private static final int LAYOUT_ID_29 = 29;

  private static final int LAYOUT_ID_81 = 81;

  private static final int LAYOUT_ID_133 = 133;

  private static final int LAYOUT_ID_185 = 185;

  private static final int LAYOUT_ID_237 = 237;

  /**
   * Names mix upper-case constant style and camelCase, and the style carries no meaning. 289 is
   * simply the sixth step of the run that starts at 29.
   */
  private static final int widgetPitchLayoutId = 289;

  private static final int LAYOUT_ID_341 = 341;

  private static final int LAYOUT_ID_393 = 393;

  private static final int LAYOUT_FRAGMENT_CHALLENGE_SUCC = 445;

  private static final int LAYOUT_ID_497 = 497;

  private static final int LAYOUT_ID_549 = 549;

  private static final int LAYOUT_ID_601 = 601;

  private static final int LAYOUT_ID_653 = 653;

  private static final int LAYOUT_ID_30 = 30;

  private static final int LAYOUT_ID_82 = 82;

  private static final int LAYOUT_ID_134 = 134;

  private static final int LAYOUT_ID_186 = 186;

  private static final int LAYOUT_ID_238 = 238;

  private static final int LAYOUT_ID_290 = 290;

  private static final int LAYOUT_ID_342 = 342;

  private static final int LAYOUT_DIALOG_NEW_QUESTION_CONTENT = 394;

  private static final int LAYOUT_ID_446 = 446;

  private static final int LAYOUT_ID_498 = 498;

  private static final int LAYOUT_FRAGMENT_Q3020 = 550;

  private static final int LAYOUT_ID_602 = 602;

  private static final int LAYOUT_ID_654 = 654;

  private static final int LAYOUT_ID_31 = 31;

  private static final int LAYOUT_ID_83 = 83;

  private static final int LAYOUT_ID_135 = 135;

  private static final int LAYOUT_ID_187 = 187;

  private static final int LAYOUT_ID_239 = 239;

  private static final int LAYOUT_ID_291 = 291;

  private static final int LAYOUT_ID_343 = 343;

  private static final int LAYOUT_ID_395 = 395;

  private static final int LAYOUT_ID_447 = 447;

  private static final int LAYOUT_ID_499 = 499;

  private static final int LAYOUT_ID_551 = 551;

  private static final int LAYOUT_ID_603 = 603;

  private static final int LAYOUT_ID_655 = 655;

  private static final int LAYOUT_ID_32 = 32;

  private static final int LAYOUT_ID_84 = 84;

  private static final int LAYOUT_ID_136 = 136;

  private static final int LAYOUT_ID_188 = 188;

  private static final int LAYOUT_ID_240 = 240;

  private static final int LAYOUT_ACTIVITY_WORD_RECOGNITION_GAME2 = 292;

  private static final int LAYOUT_ID_344 = 344;

  private static final int LAYOUT_DIALOG_PRACTICE_SETTING = 396;

  private static final int LAYOUT_ID_448 = 448;

  private static final int LAYOUT_ID_500 = 500;

  private static final int LAYOUT_FRAGMENT_Q3021 = 552;

  private static final int LAYOUT_ID_604 = 604;

  private static final int LAYOUT_ID_656 = 656;

  private static final int LAYOUT_ID_33 = 33;

  private static final int LAYOUT_ID_85 = 85;

  private static final int LAYOUT_ID_137 = 137;

  private static final int LAYOUT_ID_189 = 189;

  private static final int LAYOUT_ID_241 = 241;

  private static final int LAYOUT_ID_293 = 293;

  private static final int LAYOUT_ID_345 = 345;

  private static final int LAYOUT_ID_397 = 397;

  private static final int LAYOUT_FRAGMENT_DAILY_QUEST_UPDATE = 449;

  private static final int LAYOUT_ID_501 = 501;

  /**
   * No run goes above 657. The run starting at 33 ends exactly at 657 (33 + 12 * 52), while the
   * run starting at 34 stops at 606 because 606 + 52 = 658.
   */
  private static final int LAYOUT_ID_553 = 553;

  private static final int LAYOUT_ID_605 = 605;

  private static final int LAYOUT_ID_657 = 657;

  private static final int LAYOUT_ID_34 = 34;

  private static final int LAYOUT_ID_86 = 86;

  private static final int LAYOUT_ID_138 = 138;

  private static final int LAYOUT_ID_190 = 190;

  private static final int LAYOUT_ID_242 = 242;

  private static final int LAYOUT_ID_294 = 294;

  private static final int LAYOUT_ID_346 = 346;

  private static final int LAYOUT_ID_398 = 398;

  private static final int LAYOUT_ID_450 = 450;

  private static final int LAYOUT_ID_502 = 502;

  private static final int LAYOUT_FRAGMENT_Q3022 = 554;

  private static final int LAYOUT_ID_606 = 606;

  private static final int LAYOUT_ID_35 = 35;

  private static final int LAYOUT_ID_87 = 87;

  private static final int LAYOUT_ID_139 = 139;

  private static final int LAYOUT_ID_191 = 191;

  private static final int LAYOUT_ID_243 = 243;

  private static final int LAYOUT_ID_295 = 295;

  private static final int LAYOUT_ID_347 = 347;

  private static final int LAYOUT_ID_399 = 399;

  private static final int LAYOUT_FRAGMENT_GAIN_COIN = 451;

  private static final int LAYOUT_ID_503 = 503;

  private static final int LAYOUT_ID_555 = 555;

  private static final int LAYOUT_ID_607 = 607;

  private static final int LAYOUT_ID_36 = 36;

  private static final int LAYOUT_ID_88 = 88;

  private static final int LAYOUT_ID_140 = 140;

  private static final int LAYOUT_ID_192 = 192;

  private static final int LAYOUT_ID_244 = 244;

  private static final int LAYOUT_ID_296 = 296;

  private static final int LAYOUT_ID_348 = 348;

  private static final int LAYOUT_ID_400 = 400;

  private static final int LAYOUT_ID_452 = 452;

  private static final int LAYOUT_ID_504 = 504;

  private static final int LAYOUT_FRAGMENT_Q3023 = 556;

  private static final int LAYOUT_ID_608 = 608;

  private static final int LAYOUT_ID_37 = 37;

  private static final int LAYOUT_ID_89 = 89;

  private static final int LAYOUT_ID_141 = 141;

  private static final int LAYOUT_ID_193 = 193;

  private static final int LAYOUT_ID_245 = 245;

  private static final int LAYOUT_ADDITIONAL_PRACTICE_CARD = 297;

  private static final int LAYOUT_ID_349 = 349;

  private static final int LAYOUT_ID_401 = 401;

  private static final int LAYOUT_ID_453 = 453;

  private static final int LAYOUT_FRAGMENT_Q15 = 505;

  private static final int LAYOUT_ID_557 = 557;

  private static final int LAYOUT_ID_609 = 609;

  private static final int LAYOUT_ID_38 = 38;

  private static final int LAYOUT_ID_90 = 90;

  private static final int LAYOUT_ID_142 = 142;

  private static final int LAYOUT_ID_194 = 194;

  private static final int LAYOUT_ID_246 = 246;

  private static final int LAYOUT_ID_298 = 298;

  private static final int LAYOUT_ID_350 = 350;

  private static final int LAYOUT_ID_402 = 402;

  private static final int LAYOUT_ID_454 = 454;

  private static final int LAYOUT_ID_506 = 506;

  private static final int LAYOUT_FRAGMENT_Q3024 = 558;

  private static final int LAYOUT_ID_610 = 610;

  private static final int LAYOUT_ID_39 = 39;

  private static final int LAYOUT_ID_91 = 91;

  private static final int LAYOUT_ID_143 = 143;

  private static final int LAYOUT_ID_195 = 195;

  private static final int LAYOUT_ID_247 = 247;

  private static final int LAYOUT_AI_CHAT_ENDING_FOOTER = 299;

  private static final int LAYOUT_ID_351 = 351;

  private static final int LAYOUT_ID_403 = 403;

  private static final int LAYOUT_ID_455 = 455;

  private static final int LAYOUT_ID_507 = 507;

  private static final int LAYOUT_ID_559 = 559;

  private static final int LAYOUT_ID_611 = 611;

  private static final int LAYOUT_ID_40 = 40;

  private static final int LAYOUT_ID_92 = 92;

  private static final int LAYOUT_ID_144 = 144;

  private static final int LAYOUT_ID_196 = 196;

  private static final int LAYOUT_ID_248 = 248;

  private static final int LAYOUT_ID_300 = 300;

  private static final int LAYOUT_ID_352 = 352;

  private static final int LAYOUT_ID_404 = 404;

  private static final int LAYOUT_FRAGMENT_HSK_RATE = 456;

  private static final int LAYOUT_ID_508 = 508;

  private static final int LAYOUT_FRAGMENT_Q3025 = 560;

  private static final int LAYOUT_ID_612 = 612;

  private static final int LAYOUT_ID_41 = 41;

  private static final int LAYOUT_ID_93 = 93;

  private static final int LAYOUT_ID_145 = 145;

  private static final int LAYOUT_ID_197 = 197;

  private static final int LAYOUT_ID_249 = 249;

  private static final int LAYOUT_AI_CHAT_ENDING_LEFT_ITEM = 301;

  private static final int LAYOUT_ID_353 = 353;

  private static final int LAYOUT_DIALOG_SHARE = 405;

  private static final int LAYOUT_ID_457 = 457;

  private static final int LAYOUT_ID_509 = 509;

  private static final int LAYOUT_ID_561 = 561;

  private static final int LAYOUT_ID_613 = 613;

  private static final int LAYOUT_ID_42 = 42;

  private static final int LAYOUT_ID_94 = 94;

  private static final int LAYOUT_ID_146 = 146;

  private static final int LAYOUT_ID_198 = 198;

  private static final int LAYOUT_ID_250 = 250;

  private static final int LAYOUT_ID_302 = 302;

  private static final int LAYOUT_ID_354 = 354;

  private static final int LAYOUT_ID_406 = 406;

  private static final int LAYOUT_ID_458 = 458;

  private static final int LAYOUT_FRAGMENT_Q2001 = 510;

  private static final int LAYOUT_FRAGMENT_Q3026 = 562;

  private static final int LAYOUT_ID_614 = 614;

  private static final int LAYOUT_ID_43 = 43;

  private static final int LAYOUT_ID_95 = 95;

  private static final int LAYOUT_ID_147 = 147;

  private static final int LAYOUT_ID_199 = 199;

  private static final int LAYOUT_ID_251 = 251;

  private static final int LAYOUT_AI_CHAT_ENDING_RIGHT_ITEM = 303;

  private static final int LAYOUT_ID_355 = 355;

  private static final int LAYOUT_ID_407 = 407;

  private static final int LAYOUT_ID_459 = 459;

  private static final int LAYOUT_ID_511 = 511;

  private static final int LAYOUT_ID_563 = 563;

  private static final int LAYOUT_ID_615 = 615;

  private static final int LAYOUT_ID_44 = 44;

  private static final int LAYOUT_ID_96 = 96;

  private static final int LAYOUT_ID_148 = 148;

  private static final int LAYOUT_ID_200 = 200;

  private static final int preLoginLayoutId = 252;

  private static final int LAYOUT_ID_304 = 304;

  private static final int LAYOUT_ID_356 = 356;

  private static final int LAYOUT_ID_408 = 408;

  private static final int LAYOUT_ID_460 = 460;

  private static final int LAYOUT_FRAGMENT_Q2003 = 512;

  private static final int LAYOUT_FRAGMENT_Q3032 = 564;

  private static final int LAYOUT_ID_616 = 616;

  private static final int LAYOUT_ID_45 = 45;

  private static final int LAYOUT_ID_97 = 97;

  private static final int LAYOUT_ID_149 = 149;

  private static final int LAYOUT_ID_201 = 201;

  private static final int LAYOUT_ID_253 = 253;

  private static final int LAYOUT_ALL_CATEGORY_VIEW = 305;

  private static final int LAYOUT_ID_357 = 357;

  private static final int LAYOUT_ID_409 = 409;

  private static final int LAYOUT_FRAGMENT_IMMERSE_REVIEW = 461;

  private static final int LAYOUT_ID_513 = 513;

  private static final int LAYOUT_ID_565 = 565;

  private static final int LAYOUT_ID_617 = 617;

  private static final int LAYOUT_ID_46 = 46;

  private static final int LAYOUT_ID_98 = 98;

  private static final int LAYOUT_ID_150 = 150;

  private static final int LAYOUT_ID_202 = 202;

  private static final int starWordLayoutId = 254;

  private static final int LAYOUT_ID_306 = 306;

  private static final int LAYOUT_ID_358 = 358;

  private static final int LAYOUT_DIALOG_SPEED_WRITING = 410;

  private static final int LAYOUT_ID_462 = 462;

  private static final int LAYOUT_FRAGMENT_Q2004 = 514;

  private static final int LAYOUT_FRAGMENT_Q3033 = 566;

  private static final int LAYOUT_ID_618 = 618;

  private static final int LAYOUT_ID_47 = 47;

  private static final int LAYOUT_ID_99 = 99;

  private static final int LAYOUT_ID_151 = 151;

  private static final int LAYOUT_ID_203 = 203;

  private static final int LAYOUT_ID_255 = 255;

  private static final int LAYOUT_ID_307 = 307;

  private static final int LAYOUT_ID_359 = 359;

  private static final int LAYOUT_ID_411 = 411;

  private static final int LAYOUT_FRAGMENT_ITEM_REWARD = 463;

  private static final int LAYOUT_ID_515 = 515;

  private static final int LAYOUT_ID_567 = 567;

  private static final int LAYOUT_ID_619 = 619;

  private static final int LAYOUT_ID_48 = 48;

  private static final int LAYOUT_ID_100 = 100;

  private static final int LAYOUT_ID_152 = 152;

  private static final int LAYOUT_ID_204 = 204;

  private static final int streak2LayoutId = 256;

  private static final int LAYOUT_ALL_LEVEL_VIEW = 308;

  private static final int LAYOUT_DIALOG_BOOK_INTRO = 360;

  private static final int LAYOUT_ID_412 = 412;

  private static final int LAYOUT_ID_464 = 464;

  private static final int LAYOUT_FRAGMENT_Q2005 = 516;

  private static final int LAYOUT_FRAGMENT_Q3035 = 568;

  private static final int LAYOUT_ID_620 = 620;

  private static final int LAYOUT_ID_49 = 49;

  private static final int LAYOUT_ID_101 = 101;

  private static final int LAYOUT_ID_153 = 153;

  private static final int LAYOUT_ID_205 = 205;

  private static final int LAYOUT_ID_257 = 257;

  private static final int LAYOUT_ID_309 = 309;

  private static final int LAYOUT_ID_361 = 361;

  private static final int LAYOUT_ID_413 = 413;

  private static final int LAYOUT_ID_465 = 465;

  private static final int LAYOUT_ID_517 = 517;

  private static final int LAYOUT_ID_569 = 569;

  private static final int LAYOUT_ID_621 = 621;

  private static final int LAYOUT_ID_50 = 50;

  private static final int LAYOUT_ID_102 = 102;

  private static final int LAYOUT_ID_154 = 154;

  private static final int LAYOUT_ID_206 = 206;

  private static final int streakBadgeRewardLayoutId = 258;

  private static final int LAYOUT_AUDIO_SPEED_GRID = 310;

  private static final int LAYOUT_DIALOG_CATEGORY_FILTER = 362;

  private static final int LAYOUT_ID_414 = 414;

  private static final int LAYOUT_FRAGMENT_MEMBER_SHIP = 466;

  private static final int LAYOUT_ID_518 = 518;

  private static final int LAYOUT_FRAGMENT_Q3036 = 570;

  private static final int LAYOUT_ID_622 = 622;

  private static final int LAYOUT_ID_51 = 51;

  private static final int LAYOUT_ID_103 = 103;

  private static final int LAYOUT_ID_155 = 155;

  private static final int LAYOUT_ID_207 = 207;

  private static final int LAYOUT_ID_259 = 259;

  private static final int LAYOUT_ID_311 = 311;

  private static final int LAYOUT_ID_363 = 363;

  private static final int LAYOUT_ID_415 = 415;

  private static final int LAYOUT_ID_467 = 467;

  private static final int LAYOUT_ID_519 = 519;

  private static final int LAYOUT_ID_571 = 571;

  private static final int LAYOUT_ID_623 = 623;

  private static final int LAYOUT_ID_52 = 52;

  private static final int LAYOUT_ID_104 = 104;

  private static final int LAYOUT_ID_156 = 156;

  private static final int LAYOUT_ID_208 = 208;

  private static final int LAYOUT_ID_260 = 260;

  private static final int LAYOUT_BASE_GAME_PATH_VIEW = 312;

  private static final int LAYOUT_ID_364 = 364;

  private static final int LAYOUT_ID_416 = 416;

  private static final int LAYOUT_ID_468 = 468;

  private static final int LAYOUT_ID_520 = 520;

  private static final int LAYOUT_FRAGMENT_Q3037 = 572;

  private static final int LAYOUT_ID_624 = 624;

  /**
   * Value 1 opens the run 1, 53, 105, ..., 625, the same way 27 and 28 open theirs above. The name
   * adds nothing to how the number sits in the table.
   */
  private static final int FIRST_LAYOUT_INDEX = 1;

  private static final int LAYOUT_ID_53 = 53;

  /**
   * 105 is a literal equal to 53 + 52, the third entry of the run that starts at 1. It is not
   * computed from the number of constants declared here.
   */
  private static final int LAYOUT_COUNT = 105;

  private static final int LAYOUT_ID_157 = 157;

  private static final int LAYOUT_ID_209 = 209;

  private static final int LAYOUT_ID_261 = 261;

  private static final int LAYOUT_ID_313 = 313;

  private static final int LAYOUT_DIALOG_CHAR_MNEMONIC = 365;

  private static final int LAYOUT_ID_417 = 417;

  private static final int LAYOUT_FRAGMENT_P1 = 469;

  private static final int LAYOUT_ID_521 = 521;

  private static final int LAYOUT_ID_573 = 573;

  private static final int LAYOUT_ID_625 = 625;

  /**
   * 2 opens the run 2, 54, 106, ..., 626. That run stops at 626 because 626 + 52 = 678 would pass
   * 657.
   */
  private static final int LAYOUT_ID_TWO = 2;

  private static final int LAYOUT_ID_54 = 54;

  private static final int LAYOUT_ID_106 = 106;

  private static final int LAYOUT_ID_158 = 158;

  private static final int LAYOUT_ID_210 = 210;

  private static final int zalneVioFinishLayoutId = 262;

  private static final int LAYOUT_CHAR_LESSON_GAME_MODE_VIEW = 314;

  private static final int LAYOUT_ID_366 = 366;

  private static final int LAYOUT_ID_418 = 418;

  private static final int LAYOUT_ID_470 = 470;

  private static final int LAYOUT_ID_522 = 522;

  private static final int LAYOUT_FRAGMENT_Q3038 = 574;

  private static final int LAYOUT_ID_626 = 626;

  /**
   * 3 opens the next run, 3, 55, 107, ..., 627. It is an int like its neighbours 55 and 107, and
   * its name does not change that.
   */
  private static final int REVISION = 3;

  private static final int LAYOUT_ID_55 = 55;

  private static final int LAYOUT_ID_107 = 107;

  private static final int LAYOUT_ID_159 = 159;

  private static final int LAYOUT_ID_211 = 211;

  private static final int LAYOUT_ID_263 = 263;

  private static final int LAYOUT_ID_315 = 315;

  private static final int LAYOUT_ID_367 = 367;

  private static final int LAYOUT_ID_419 = 419;

  private static final int LAYOUT_FRAGMENT_P2 = 471;

  private static final int LAYOUT_ID_523 = 523;

  private static final int LAYOUT_ID_575 = 575;

  private static final int LAYOUT_ID_627 = 627;

  /**
   * 4 opens the run 4, 56, 108, ..., 628, exactly like the other small start values.
   */
  private static final int BLOCK_COUNT = 4;

  private static final int LAYOUT_ID_56 = 56;

  private static final int LAYOUT_ID_108 = 108;

  private static final int LAYOUT_ID_160 = 160;

  private static final int LAYOUT_ID_212 = 212;

  private static final int zalneVioListLayoutId = 264;

  private static final int LAYOUT_CHARACTER_WIRINGTING_VIEW = 316;

  private static final int LAYOUT_ID_368 = 368;

  private static final int LAYOUT_DIALOG_TYPEING_SETTING = 420;

  private static final int LAYOUT_ID_472 = 472;

  private static final int LAYOUT_ID_524 = 524;

  private static final int LAYOUT_FRAGMENT_Q3039 = 576;

  private static final int LAYOUT_ID_628 = 628;

  /**
   * 5 opens the run 5, 57, 109, ..., 629. From here on each small value heads a run of thirteen
   * entries in the same pattern.
   */
  private static final int LAYOUT_GROUP_ONE = 5;

  private static final int LAYOUT_ID_57 = 57;

  private static final int LAYOUT_ID_109 = 109;

  private static final int LAYOUT_ID_161 = 161;

  private static final int LAYOUT_ID_213 = 213;

  private static final int LAYOUT_ID_265 = 265;

  private static final int LAYOUT_ID_317 = 317;

  private static final int LAYOUT_ID_369 = 369;

  private static final int LAYOUT_ID_421 = 421;

  private static final int LAYOUT_FRAGMENT_P3 = 473;

  private static final int LAYOUT_ID_525 = 525;

  private static final int LAYOUT_ID_577 = 577;

  private static final int LAYOUT_ID_629 = 629;

  /**
   * 6 opens the run 6, 58, 110, ..., 630.
   */
  private static final int LAYOUT_AI_REVIEW_CHOOSE = 6;

  private static final int LAYOUT_ID_58 = 58;

  private static final int LAYOUT_ID_110 = 110;

  private static final int LAYOUT_ID_162 = 162;

  private static final int LAYOUT_ID_214 = 214;

  private static final int topicReadingLayoutId = 266;

  private static final int LAYOUT_CHARLESSON_FINISH_VIEW = 318;

  private static final int LAYOUT_DIALOG_CHARLESSON_BOOK_SETTING = 370;

  private static final int LAYOUT_ID_422 = 422;

  private static final int LAYOUT_ID_474 = 474;

  private static final int LAYOUT_FRAGMENT_Q3001 = 526;

  private static final int LAYOUT_FRAGMENT_Q3040 = 578;

  private static final int LAYOUT_ID_630 = 630;

  /**
   * 7 opens the run 7, 59, 111, ..., 631.
   */
  private static final int BASE_LAYOUT_ID = 7;

  private static final int LAYOUT_ID_59 = 59;

  private static final int LAYOUT_ID_111 = 111;

  private static final int LAYOUT_ID_163 = 163;

  private static final int LAYOUT_ID_215 = 215;

  private static final int LAYOUT_ID_267 = 267;

  private static final int LAYOUT_ID_319 = 319;

  private static final int LAYOUT_ID_371 = 371;

  private static final int LAYOUT_DIFFICULT_LIST_FRAGMENT = 423;

  private static final int LAYOUT_FRAGMENT_P4 = 475;

  private static final int LAYOUT_ID_527 = 527;

  private static final int LAYOUT_ID_579 = 579;

  private static final int LAYOUT_ID_631 = 631;

  /**
   * 8 opens the run 8, 60, 112, ..., 632. Like the other small start values it is only a member of
   * the table, whatever its name says.
   */
  private static final int BINDING_VERSION = 8;

  private static final int LAYOUT_ID_60 = 60;

  private static final int LAYOUT_ID_112 = 112;

  private static final int LAYOUT_ID_164 = 164;

  private static final int LAYOUT_ID_216 = 216;

  private static final int LAYOUT_ID_268 = 268;

  private static final int LAYOUT_ID_320 = 320;

  private static final int LAYOUT_CHARLESSON_PRACTISE_TYPING_INPUT_VIEW = 372;

  private static final int LAYOUT_DIALOG_CHARLESSON_GAME_SETTING = 424;

  private static final int LAYOUT_ID_476 = 476;

  private static final int LAYOUT_FRAGMENT_Q3002 = 528;

  private static final int LAYOUT_FRAGMENT_Q3041 = 580;

  private static final int LAYOUT_ID_632 = 632;

  /**
   * 9 opens the run 9, 61, 113, ..., 633. The value is a literal and does not track how many
   * constants exist.
   */
  private static final int LAYOUT_ID_COUNT = 9;

  private static final int LAYOUT_ID_61 = 61;

  private static final int LAYOUT_ID_113 = 113;

  private static final int LAYOUT_ID_165 = 165;

  private static final int LAYOUT_ID_217 = 217;

  private static final int ttFeedbackLayoutId = 269;

  private static final int LAYOUT_ID_321 = 321;

  private static final int LAYOUT_ID_373 = 373;

  private static final int LAYOUT_DISPLAY_CHARACTER_VIEW = 425;

  private static final int LAYOUT_FRAGMENT_P5 = 477;

  private static final int LAYOUT_ID_529 = 529;

  private static final int LAYOUT_ID_581 = 581;

  private static final int LAYOUT_ID_633 = 633;

  /**
   * 10 opens the run 10, 62, 114, ..., 634.
   */
  private static final int layoutGroup10 = 10;

  private static final int LAYOUT_ID_62 = 62;

  private static final int LAYOUT_ID_114 = 114;

  private static final int LAYOUT_ID_166 = 166;

  private static final int LAYOUT_ID_218 = 218;

  private static final int LAYOUT_ID_270 = 270;

  private static final int LAYOUT_ID_322 = 322;

  private static final int LAYOUT_DIALOG_CHARLESSON_SETTING = 374;

  private static final int LAYOUT_ID_426 = 426;

  private static final int LAYOUT_ID_478 = 478;

  private static final int LAYOUT_FRAGMENT_Q3003 = 530;

  private static final int LAYOUT_FRAGMENT_Q3042 = 582;

  private static final int LAYOUT_ID_634 = 634;

  /**
   * 11 opens the run 11, 63, 115, ..., 635. It is a literal, like the other count-like names here.
   */
  private static final int layoutCount = 11;

  private static final int LAYOUT_ID_63 = 63;

  private static final int LAYOUT_ID_115 = 115;

  private static final int LAYOUT_ID_167 = 167;

  private static final int LAYOUT_ID_219 = 219;

  private static final int ttMainLayoutId = 271;

  private static final int LAYOUT_ID_323 = 323;

  private static final int LAYOUT_ID_375 = 375;

  private static final int LAYOUT_ID_427 = 427;

  private static final int LAYOUT_FRAGMENT_P6 = 479;

  private static final int LAYOUT_ID_531 = 531;

  private static final int LAYOUT_ID_583 = 583;

  private static final int LAYOUT_ID_635 = 635;

  /**
   * 12 opens the run 12, 64, 116, ..., 636.
   */
  private static final int LAYOUT_COUNT2 = 12;

  private static final int LAYOUT_ID_64 = 64;

  private static final int LAYOUT_ID_116 = 116;

  private static final int LAYOUT_ID_168 = 168;

  private static final int LAYOUT_ID_220 = 220;

  private static final int LAYOUT_ID_272 = 272;

  private static final int LAYOUT_ID_324 = 324;

  private static final int LAYOUT_ID_376 = 376;

  private static final int LAYOUT_ID_428 = 428;

  private static final int LAYOUT_ID_480 = 480;

  private static final int LAYOUT_FRAGMENT_Q3004 = 532;

  private static final int LAYOUT_FRAGMENT_Q3043 = 584;

  private static final int LAYOUT_ID_636 = 636;

  /**
   * 13 opens the run 13, 65, 117, ..., 637, which is 13 + 12 * 52.
   */
  private static final int LAYOUT_VERSION = 13;

  private static final int LAYOUT_ID_65 = 65;

  private static final int LAYOUT_ID_117 = 117;

  private static final int LAYOUT_ID_169 = 169;

  private static final int LAYOUT_ID_221 = 221;

  private static final int ttNoteLayoutId = 273;

  private static final int LAYOUT_CHECK_PANEL_INPUT_ANSWER_VIEW = 325;

  private static final int LAYOUT_ID_377 = 377;

  private static final int LAYOUT_EXP_FRAGMENT = 429;

  private static final int LAYOUT_FRAGMENT_P7 = 481;

  private static final int LAYOUT_ID_533 = 533;

  private static final int LAYOUT_ID_585 = 585;

  private static final int LAYOUT_ID_637 = 637;

  /**
   * 14 opens the run 14, 66, 118, ..., 638.
   */
  private static final int LAYOUT_COUNT3 = 14;

  private static final int LAYOUT_ID_66 = 66;

  private static final int LAYOUT_ID_118 = 118;

  private static final int LAYOUT_ID_170 = 170;

  private static final int LAYOUT_ID_222 = 222;

  private static final int LAYOUT_ID_274 = 274;

  private static final int LAYOUT_ID_326 = 326;

  private static final int LAYOUT_DIALOG_EXTRA_LEARN = 378;

  private static final int LAYOUT_ID_430 = 430;

  private static final int LAYOUT_ID_482 = 482;

  private static final int LAYOUT_FRAGMENT_Q3005 = 534;

  private static final int LAYOUT_FRAGMENT_Q3044 = 586;

  private static final int LAYOUT_ID_638 = 638;

  /**
   * 15 opens the final run in declaration order: 15, 67, 119, 171, 223, 275, 327, 379, 431.
   */
  private static final int LAYOUT_CHAR_LESSON_FINISH = 15;

  private static final int LAYOUT_ID_67 = 67;

  private static final int LAYOUT_ID_119 = 119;

  private static final int LAYOUT_ID_171 = 171;

  private static final int LAYOUT_ID_223 = 223;

  private static final int typingLayoutId = 275;

  private static final int LAYOUT_CHICKEN_VIEW = 327;

  private static final int LAYOUT_ID_379 = 379;

  private static final int LAYOUT_FAST_WRITING_ACTIVITY = 431;

    /**
     * Turns a layout index and a root view into the matching ViewDataBinding. Each index accepts
     * exactly one tag string and builds exactly one binding class, so the index, the tag and the class
     * must be changed together.
     */
    /**
     * Every LAYOUT_ value that appears as a case label must differ from every other case label,
     * named or bare, or the switch will not compile. This one is the value 1 and opens the switch.
     */
    private static final int LAYOUT_ACTIVITYACCOUNTPATHSELECT = 1;

    private static final int LAYOUT_ACTIVITYAIREVIEWCHOOSE = 6;

    /**
     * Indices 15 to 26 have names, while their neighbours in 1 to 50 are written as bare numbers
     * in the switch. Both forms are compile-time int constants, so a case matches the same way
     * whichever form is used.
     */
    private static final int LAYOUT_ACTIVITYCHARLESSONFINISH = 15;

    private static final int LAYOUT_ACTIVITYCHARLESSONINTRO = 16;

    private static final int LAYOUT_ACTIVITYCHARLESSONMAIN = 17;

    private static final int LAYOUT_ACTIVITYCHARLESSONPRACTISEFINISH = 18;

    private static final int LAYOUT_ACTIVITYCHARLESSONWORDDETAIL = 19;

    private static final int LAYOUT_ACTIVITYCOLLECTIONSTORY = 20;

    private static final int LAYOUT_ACTIVITYDAILYQUESTDISPLAY = 21;

    private static final int LAYOUT_ACTIVITYDIFFICULTKPLIST = 22;

    private static final int LAYOUT_ACTIVITYENDINGLIST = 23;

    private static final int LAYOUT_ACTIVITYENDINGSPEAKING = 24;

    private static final int LAYOUT_ACTIVITYFLASHCARD2 = 25;

    private static final int LAYOUT_ACTIVITYFLASHLISTENING = 26;

    /**
     * From this value up, the constants lie above 50. The switch in createBinding has no case for
     * them, so passing one of these values returns null rather than a binding or an exception.
     */
    private static final int LAYOUT_68 = 68;

    private static final int LAYOUT_69 = 69;

    private static final int LAYOUT_70 = 70;

    private static final int LAYOUT_71 = 71;

    private static final int LAYOUT_72 = 72;

    private static final int LAYOUT_73 = 73;

    private static final int LAYOUT_74 = 74;

    private static final int LAYOUT_75 = 75;

    private static final int LAYOUT_76 = 76;

    private static final int LAYOUT_DIALOGAUDIOMESSAGE = 77;

    private static final int LAYOUT_DIALOGCHECKUPDATE = 78;

    private static final int LAYOUT_120 = 120;

    private static final int LAYOUT_121 = 121;

    private static final int LAYOUT_122 = 122;

    private static final int LAYOUT_123 = 123;

    private static final int LAYOUT_124 = 124;

    private static final int LAYOUT_125 = 125;

    private static final int LAYOUT_126 = 126;

    private static final int LAYOUT_127 = 127;

    private static final int LAYOUT_128 = 128;

    private static final int LAYOUT_129 = 129;

    private static final int LAYOUT_130 = 130;

    private static final int LAYOUT_172 = 172;

    private static final int LAYOUT_173 = 173;

    private static final int LAYOUT_174 = 174;

    private static final int LAYOUT_175 = 175;

    private static final int LAYOUT_176 = 176;

    private static final int LAYOUT_177 = 177;

    private static final int LAYOUT_178 = 178;

    private static final int LAYOUT_179 = 179;

    private static final int LAYOUT_180 = 180;

    private static final int LAYOUT_181 = 181;

    private static final int LAYOUT_182 = 182;

    private static final int LAYOUT_224 = 224;

    private static final int LAYOUT_225 = 225;

    private static final int LAYOUT_226 = 226;

    private static final int LAYOUT_227 = 227;

    private static final int LAYOUT_228 = 228;

    private static final int LAYOUT_229 = 229;

    private static final int LAYOUT_230 = 230;

    private static final int LAYOUT_231 = 231;

    private static final int LAYOUT_232 = 232;

    private static final int LAYOUT_233 = 233;

    private static final int LAYOUT_234 = 234;

    private static final int LAYOUT_276 = 276;

    private static final int LAYOUT_277 = 277;

    private static final int LAYOUT_278 = 278;

    private static final int LAYOUT_279 = 279;

    private static final int LAYOUT_280 = 280;

    private static final int LAYOUT_281 = 281;

    private static final int LAYOUT_282 = 282;

    private static final int LAYOUT_283 = 283;

    private static final int LAYOUT_284 = 284;

    private static final int LAYOUT_285 = 285;

    private static final int LAYOUT_286 = 286;

    private static final int LAYOUT_328 = 328;

    private static final int LAYOUT_329 = 329;

    private static final int LAYOUT_330 = 330;

    private static final int LAYOUT_331 = 331;

    private static final int LAYOUT_332 = 332;

    private static final int LAYOUT_333 = 333;

    private static final int LAYOUT_334 = 334;

    private static final int LAYOUT_335 = 335;

    private static final int LAYOUT_336 = 336;

    private static final int LAYOUT_337 = 337;

    private static final int LAYOUT_338 = 338;

    private static final int LAYOUT_380 = 380;

    private static final int LAYOUT_381 = 381;

    private static final int LAYOUT_382 = 382;

    private static final int LAYOUT_383 = 383;

    private static final int LAYOUT_384 = 384;

    private static final int LAYOUT_385 = 385;

    private static final int LAYOUT_386 = 386;

    private static final int LAYOUT_387 = 387;

    private static final int LAYOUT_388 = 388;

    private static final int LAYOUT_389 = 389;

    private static final int LAYOUT_390 = 390;

    private static final int LAYOUT_432 = 432;

    private static final int LAYOUT_433 = 433;

    private static final int LAYOUT_434 = 434;

    private static final int LAYOUT_435 = 435;

    private static final int LAYOUT_436 = 436;

    private static final int LAYOUT_437 = 437;

    private static final int LAYOUT_438 = 438;

    private static final int LAYOUT_439 = 439;

    private static final int LAYOUT_440 = 440;

    private static final int LAYOUT_441 = 441;

    private static final int LAYOUT_442 = 442;

    private static final int LAYOUT_483 = 483;

    private static final int LAYOUT_484 = 484;

    private static final int LAYOUT_485 = 485;

    private static final int LAYOUT_486 = 486;

    private static final int LAYOUT_487 = 487;

    private static final int LAYOUT_488 = 488;

    private static final int LAYOUT_489 = 489;

    private static final int LAYOUT_490 = 490;

    private static final int LAYOUT_491 = 491;

    private static final int LAYOUT_492 = 492;

    private static final int LAYOUT_493 = 493;

    private static final int LAYOUT_494 = 494;

    private static final int LAYOUT_535 = 535;

    private static final int LAYOUT_536 = 536;

    private static final int LAYOUT_537 = 537;

    private static final int LAYOUT_538 = 538;

    private static final int LAYOUT_539 = 539;

    private static final int LAYOUT_540 = 540;

    private static final int LAYOUT_541 = 541;

    private static final int LAYOUT_542 = 542;

    private static final int LAYOUT_543 = 543;

    private static final int LAYOUT_544 = 544;

    private static final int LAYOUT_545 = 545;

    private static final int LAYOUT_546 = 546;

    private static final int LAYOUT_587 = 587;

    private static final int LAYOUT_588 = 588;

    private static final int LAYOUT_589 = 589;

    private static final int LAYOUT_590 = 590;

    private static final int LAYOUT_591 = 591;

    private static final int LAYOUT_592 = 592;

    private static final int LAYOUT_593 = 593;

    private static final int LAYOUT_594 = 594;

    private static final int LAYOUT_595 = 595;

    private static final int LAYOUT_596 = 596;

    private static final int LAYOUT_597 = 597;

    private static final int LAYOUT_598 = 598;

    private static final int LAYOUT_639 = 639;

    private static final int LAYOUT_640 = 640;

    private static final int LAYOUT_641 = 641;

    private static final int LAYOUT_642 = 642;

    private static final int LAYOUT_643 = 643;

    private static final int LAYOUT_644 = 644;

    private static final int LAYOUT_645 = 645;

    private static final int LAYOUT_646 = 646;

    private static final int LAYOUT_647 = 647;

    private static final int LAYOUT_648 = 648;

    private static final int LAYOUT_649 = 649;

    private static final int LAYOUT_650 = 650;


    /**
     * SparseIntArray maps int keys to int values without boxing and finds keys by binary search
     * over a sorted array. The 657 is only the starting capacity: 657 entries fit before the
     * backing arrays grow, and more entries still fit after growth.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(657);

    static {
        // A static initializer runs once, when the class is first loaded and before any instance
        // method can run. These two calls run in the order written.
        initLayoutIndexMap();
        initLayoutIds();
    }

    // Fills the map for internal ids 1 to 500: each case above checks the tag "layout/<name>_0",
    // and LayoutIdHolder maps that tag to R.layout.<name>.
    private static void initLayoutIndexMap() {
        SparseIntArray array = INTERNAL_LAYOUT_ID_LOOKUP;
        array.put(R.layout.activity_account_path_select, 1);
        array.put(R.layout.activity_account_select, 2);
        array.put(R.layout.activity_additional_practice, 3);
        array.put(R.layout.activity_ai_chat, 4);
        array.put(R.layout.activity_ai_chat_finish, 5);
        array.put(R.layout.activity_ai_review_choose, 6);
        array.put(R.layout.activity_all_badges, 7);
        array.put(R.layout.activity_all_game, 8);
        array.put(R.layout.activity_all_skill_pie, 9);
        array.put(R.layout.activity_book_all_word, 10);
        array.put(R.layout.activity_book_select_char_lesson, 11);
        array.put(R.layout.activity_chapter_story, 12);
        array.put(R.layout.activity_char_component_detail, 13);
        array.put(R.layout.activity_char_core_lesson, 14);
        array.put(R.layout.activity_char_lesson_finish, 15);
        array.put(R.layout.activity_char_lesson_intro, 16);
        array.put(R.layout.activity_char_lesson_main, 17);
        array.put(R.layout.activity_char_lesson_practise_finish, 18);
        array.put(R.layout.activity_char_lesson_word_detail, 19);
        array.put(R.layout.activity_collection_story, 20);
        array.put(R.layout.activity_daily_quest_display, 21);
        array.put(R.layout.activity_difficult_kp_list, 22);
        array.put(R.layout.activity_ending_list, 23);
        array.put(R.layout.activity_ending_speaking, 24);
        array.put(R.layout.activity_flash_card_2, 25);
        array.put(R.layout.activity_flash_listening, 26);
        array.put(R.layout.activity_forgot_password1, 27);
        array.put(R.layout.activity_forgot_password2, 28);
        array.put(R.layout.activity_game_end, 29);
        array.put(R.layout.activity_game_end_recycler, 30);
        array.put(R.layout.activity_game_intro_info, 31);
        array.put(R.layout.activity_game_unlock, 32);
        array.put(R.layout.activity_general_ending_activity, 33);
        array.put(R.layout.activity_hc3_l_and_p_intro_page, 34);
        array.put(R.layout.activity_hc3_learn12_intro_page, 35);
        array.put(R.layout.activity_hc3_legend_intro, 36);
        array.put(R.layout.activity_hc3_literal_trans, 37);
        array.put(R.layout.activity_hc3_start_review, 38);
        array.put(R.layout.activity_hc3_tt, 39);
        array.put(R.layout.activity_hc3_tt_collection, 40);
        array.put(R.layout.activity_hc3_typing, 41);
        array.put(R.layout.activity_hc3_word_detail, 42);
        array.put(R.layout.activity_hc3_words_list, 43);
        array.put(R.layout.activity_hsk_bookmark, 44);
        array.put(R.layout.activity_hsk_category_list, 45);
        array.put(R.layout.activity_hsk_collection, 46);
        array.put(R.layout.activity_hsk_filter, 47);
        array.put(R.layout.activity_hsk_fress_story, 48);
        array.put(R.layout.activity_hsk_history, 49);
        array.put(R.layout.activity_hsk_lesson, 50);
        array.put(R.layout.activity_hsk_list, 51);
        array.put(R.layout.activity_hsk_lv_list, 52);
        array.put(R.layout.activity_hsk_multiple_word_detal, 53);
        array.put(R.layout.activity_hsk_popular, 54);
        array.put(R.layout.activity_hsk_resource_word_detail, 55);
        array.put(R.layout.activity_hsk_search, 56);
        array.put(R.layout.activity_hsk_selected_reviews, 57);
        array.put(R.layout.activity_hsk_summart, 58);
        array.put(R.layout.activity_hsk_word_list, 59);
        array.put(R.layout.activity_imemrse_recent_lessons, 60);
        array.put(R.layout.activity_kp_list_entrance, 61);
        array.put(R.layout.activity_kp_word_list_2, 62);
        array.put(R.layout.activity_legacy_badge, 63);
        array.put(R.layout.activity_level_badge_detail, 64);
        array.put(R.layout.activity_login, 65);
        array.put(R.layout.activity_matching_game_new, 66);
        array.put(R.layout.activity_matching_pair, 67);
        array.put(R.layout.activity_membership_intro, 68);
        array.put(R.layout.activity_pianwu_detail, 69);
        array.put(R.layout.activity_plesson_list, 70);
        array.put(R.layout.activity_pre_login, 71);
        array.put(R.layout.activity_premium_purchase, 72);
        array.put(R.layout.activity_premium_purchase2_new, 73);
        array.put(R.layout.activity_pron_list, 74);
        array.put(R.layout.activity_reading, 75);
        array.put(R.layout.activity_reading_report, 76);
        array.put(R.layout.activity_record_badge_detail, 77);
        array.put(R.layout.activity_review_finish_2, 78);
        array.put(R.layout.activity_revive_succ, 79);
        array.put(R.layout.activity_scene_lesson, 80);
        array.put(R.layout.activity_shop, 81);
        array.put(R.layout.activity_shortcut_finish, 82);
        array.put(R.layout.activity_sign_up, 83);
        array.put(R.layout.activity_skill_pie_detail, 84);
        array.put(R.layout.activity_splash, 85);
        array.put(R.layout.activity_staff_list, 86);
        array.put(R.layout.activity_star_word, 87);
        array.put(R.layout.activity_streak_2, 88);
        array.put(R.layout.activity_streak_badge_reward, 89);
        array.put(R.layout.activity_tone_lesson_finish, 90);
        array.put(R.layout.activity_tone_lesson_list, 91);
        array.put(R.layout.activity_topic_reading, 92);
        array.put(R.layout.activity_tt_feedback, 93);
        array.put(R.layout.activity_tt_main, 94);
        array.put(R.layout.activity_tt_note, 95);
        array.put(R.layout.activity_typing, 96);
        array.put(R.layout.activity_video_tictok, 97);
        array.put(R.layout.activity_walkman, 98);
        array.put(R.layout.activity_walkman_list, 99);
        array.put(R.layout.activity_widget_pitch, 100);
        array.put(R.layout.activity_word_recognition_game2, 101);
        array.put(R.layout.additional_pracitce_card, 102);
        array.put(R.layout.ai_chat_ending_footer, 103);
        array.put(R.layout.ai_chat_ending_left_item, 104);
        array.put(R.layout.ai_chat_ending_right_item, 105);
        array.put(R.layout.all_category_view, 106);
        array.put(R.layout.all_level_view, 107);
        array.put(R.layout.audio_speed_grid, 108);
        array.put(R.layout.base_game_path_view, 109);
        array.put(R.layout.char_lesson_game_mode_view, 110);
        array.put(R.layout.character_wiringting_view, 111);
        array.put(R.layout.charlesson_finish_view, 112);
        array.put(R.layout.charlesson_practise_typing_input_view, 113);
        array.put(R.layout.check_panel_input_answer_view, 114);
        array.put(R.layout.chicken_view, 115);
        array.put(R.layout.component_detail_view, 116);
        array.put(R.layout.countdown_star_in_headerbar, 117);
        array.put(R.layout.counting_board, 118);
        array.put(R.layout.counting_view, 119);
        array.put(R.layout.course_unit_item, 120);
        array.put(R.layout.dialog_book_intro, 121);
        array.put(R.layout.dialog_category_filter, 122);
        array.put(R.layout.dialog_char_mnemonic, 123);
        array.put(R.layout.dialog_charlesson_book_setting, 124);
        array.put(R.layout.dialog_charlesson_game_setting, 125);
        array.put(R.layout.dialog_charlesson_setting, 126);
        array.put(R.layout.dialog_extra_learn, 127);
        array.put(R.layout.dialog_extra_review, 128);
        array.put(R.layout.dialog_flash_listening, 129);
        array.put(R.layout.dialog_level_filter, 130);
        array.put(R.layout.dialog_new_question_content, 131);
        array.put(R.layout.dialog_practice_setting, 132);
        array.put(R.layout.dialog_share, 133);
        array.put(R.layout.dialog_speed_writing, 134);
        array.put(R.layout.dialog_typeing_setting, 135);
        array.put(R.layout.difficult_list_fragment, 136);
        array.put(R.layout.display_character_view, 137);
        array.put(R.layout.exp_fragment, 138);
        array.put(R.layout.fast_writing_activity, 139);
        array.put(R.layout.filter_tag_view, 140);
        array.put(R.layout.fragment_ai_chat_feedback, 141);
        array.put(R.layout.fragment_all_rewards, 142);
        array.put(R.layout.fragment_badge_reward, 143);
        array.put(R.layout.fragment_challenge_succ, 144);
        array.put(R.layout.fragment_daily_quest_update, 145);
        array.put(R.layout.fragment_gain_coin, 146);
        array.put(R.layout.fragment_hsk_rate, 147);
        array.put(R.layout.fragment_immerse_review, 148);
        array.put(R.layout.fragment_item_reward, 149);
        array.put(R.layout.fragment_member_ship, 150);
        array.put(R.layout.fragment_p1, 151);
        array.put(R.layout.fragment_p2, 152);
        array.put(R.layout.fragment_p3, 153);
        array.put(R.layout.fragment_p4, 154);
        array.put(R.layout.fragment_p5, 155);
        array.put(R.layout.fragment_p6, 156);
        array.put(R.layout.fragment_p7, 157);
        array.put(R.layout.fragment_p8, 158);
        array.put(R.layout.fragment_q1001, 159);
        array.put(R.layout.fragment_q1002, 160);
        array.put(R.layout.fragment_q1003, 161);
        array.put(R.layout.fragment_q15, 162);
        array.put(R.layout.fragment_q2001, 163);
        array.put(R.layout.fragment_q2003, 164);
        array.put(R.layout.fragment_q2004, 165);
        array.put(R.layout.fragment_q2005, 166);
        array.put(R.layout.fragment_q3001, 167);
        array.put(R.layout.fragment_q3002, 168);
        array.put(R.layout.fragment_q3003, 169);
        array.put(R.layout.fragment_q3004, 170);
        array.put(R.layout.fragment_q3005, 171);
        array.put(R.layout.fragment_q3006, 172);
        array.put(R.layout.fragment_q3007, 173);
        array.put(R.layout.fragment_q3010, 174);
        array.put(R.layout.fragment_q3013, 175);
        array.put(R.layout.fragment_q3015, 176);
        array.put(R.layout.fragment_q3016, 177);
        array.put(R.layout.fragment_q3017, 178);
        array.put(R.layout.fragment_q3020, 179);
        array.put(R.layout.fragment_q3021, 180);
        array.put(R.layout.fragment_q3022, 181);
        array.put(R.layout.fragment_q3023, 182);
        array.put(R.layout.fragment_q3024, 183);
        array.put(R.layout.fragment_q3025, 184);
        array.put(R.layout.fragment_q3026, 185);
        array.put(R.layout.fragment_q3032, 186);
        array.put(R.layout.fragment_q3033, 187);
        array.put(R.layout.fragment_q3035, 188);
        array.put(R.layout.fragment_q3036, 189);
        array.put(R.layout.fragment_q3037, 190);
        array.put(R.layout.fragment_q3038, 191);
        array.put(R.layout.fragment_q3039, 192);
        array.put(R.layout.fragment_q3040, 193);
        array.put(R.layout.fragment_q3041, 194);
        array.put(R.layout.fragment_q3042, 195);
        array.put(R.layout.fragment_q3043, 196);
        array.put(R.layout.fragment_q3044, 197);
        array.put(R.layout.fragment_q3045, 198);
        array.put(R.layout.fragment_q3046, 199);
        array.put(R.layout.fragment_q3047, 200);
        array.put(R.layout.fragment_q3048, 201);
        array.put(R.layout.fragment_q3049, 202);
        array.put(R.layout.fragment_q3050, 203);
        array.put(R.layout.fragment_q3051, 204);
        array.put(R.layout.fragment_q3052, 205);
        array.put(R.layout.fragment_q36, 206);
        array.put(R.layout.fragment_q36_hc3, 207);
        array.put(R.layout.fragment_q4, 208);
        array.put(R.layout.fragment_q43a, 209);
        array.put(R.layout.fragment_q44a, 210);
        array.put(R.layout.fragment_q45_new, 211);
        array.put(R.layout.fragment_q52, 212);
        array.put(R.layout.fragment_q54, 213);
        array.put(R.layout.fragment_q55, 214);
        array.put(R.layout.fragment_q57, 215);
        array.put(R.layout.fragment_q58, 216);
        array.put(R.layout.fragment_q59, 217);
        array.put(R.layout.fragment_q6, 218);
        array.put(R.layout.fragment_q60, 219);
        array.put(R.layout.fragment_q65, 220);
        array.put(R.layout.fragment_q67, 221);
        array.put(R.layout.fragment_q70, 222);
        array.put(R.layout.fragment_q71, 223);
        array.put(R.layout.fragment_q72, 224);
        array.put(R.layout.fragment_q73, 225);
        array.put(R.layout.fragment_q74, 226);
        array.put(R.layout.fragment_q75, 227);
        array.put(R.layout.fragment_q76, 228);
        array.put(R.layout.fragment_q77, 229);
        array.put(R.layout.fragment_short_cut_ending, 230);
        array.put(R.layout.fragment_streak_complete, 231);
        array.put(R.layout.fragment_tone1, 232);
        array.put(R.layout.fragment_tone2, 233);
        array.put(R.layout.fragment_tone3, 234);
        array.put(R.layout.fragment_tone4, 235);
        array.put(R.layout.fragment_tone5, 236);
        array.put(R.layout.fragment_tone6, 237);
        array.put(R.layout.fragment_tone7, 238);
        array.put(R.layout.fragment_tone8, 239);
        array.put(R.layout.fragment_tone9, 240);
        array.put(R.layout.fragment_user_center2, 241);
        array.put(R.layout.game_header_bar, 242);
        array.put(R.layout.game_star, 243);
        array.put(R.layout.game_viewholder_1, 244);
        array.put(R.layout.game_viewholder_2, 245);
        array.put(R.layout.game_viewholder_3, 246);
        array.put(R.layout.game_viewholder_4, 247);
        array.put(R.layout.game_viewholder_5, 248);
        array.put(R.layout.game_viewholder_6, 249);
        array.put(R.layout.game_viewholder_7, 250);
        array.put(R.layout.hanzi_whole_view, 251);
        array.put(R.layout.hc3_bags_list_fragment, 252);
        array.put(R.layout.hc3_difficult_list_fragment, 253);
        array.put(R.layout.hc3_home_fragment, 254);
        array.put(R.layout.hc3_practice_fragment, 255);
        array.put(R.layout.hc3_word_detail_tab, 256);
        array.put(R.layout.hsk_filter_layout, 257);
        array.put(R.layout.hsk_first_page, 258);
        array.put(R.layout.hsk_first_page2, 259);
        array.put(R.layout.hsk_item, 260);
        array.put(R.layout.hsk_level_tag, 261);
        array.put(R.layout.hsk_library_page, 262);
        array.put(R.layout.hsk_reading_tab, 263);
        array.put(R.layout.hsk_reading_word_card, 264);
        array.put(R.layout.hsk_sample_view, 265);
        array.put(R.layout.hsk_underline_filter, 266);
        array.put(R.layout.input_mode_check_button, 267);
        array.put(R.layout.input_view_in_label_question, 268);
        array.put(R.layout.item_all_reward, 269);
        array.put(R.layout.item_app_icon_shop, 270);
        array.put(R.layout.item_char_word_list, 271);
        array.put(R.layout.item_charlesson_book_select, 272);
        array.put(R.layout.item_course_adapter_footer, 273);
        array.put(R.layout.item_daily_quest_display_divider, 274);
        array.put(R.layout.item_daily_quest_display_task, 275);
        array.put(R.layout.item_daily_quest_update, 276);
        array.put(R.layout.item_game_node_pop, 277);
        array.put(R.layout.item_hc3_hanzi_compound, 278);
        array.put(R.layout.item_hc3_hanzi_single, 279);
        array.put(R.layout.item_hsk_level_filter_adapter_item, 280);
        array.put(R.layout.item_hsk_reviews_adapter_item, 281);
        array.put(R.layout.item_intro_tab, 282);
        array.put(R.layout.item_membership_layout, 283);
        array.put(R.layout.item_popular_collection_adapter_item, 284);
        array.put(R.layout.item_premium_grammar_list, 285);
        array.put(R.layout.item_premium_word_list, 286);
        array.put(R.layout.item_pricelayout, 287);
        array.put(R.layout.item_q3045_character_meaning, 288);
        array.put(R.layout.item_q3045_sample_sentence, 289);
        array.put(R.layout.item_q3045_sample_word, 290);
        array.put(R.layout.item_review_list_child, 291);
        array.put(R.layout.item_reward_item, 292);
        array.put(R.layout.item_search_history_item, 293);
        array.put(R.layout.item_sort, 294);
        array.put(R.layout.item_tone5_audio, 295);
        array.put(R.layout.item_topic, 296);
        array.put(R.layout.item_topic_reading, 297);
        array.put(R.layout.item_topic_reading_intro, 298);
        array.put(R.layout.item_topic_select_adapter, 299);
        array.put(R.layout.item_tt_collect, 300);
        array.put(R.layout.item_tt_item_adapter, 301);
        array.put(R.layout.iten_hor_card, 302);
        array.put(R.layout.kp_char_topiced_list_fragment, 303);
        array.put(R.layout.kp_grammar_topiced_list_fragment, 304);
        array.put(R.layout.kp_masteried_char_list_fragment, 305);
        array.put(R.layout.kp_masteried_grammar_list_fragment, 306);
        array.put(R.layout.kp_masteried_list_fragment, 307);
        array.put(R.layout.kp_word_topiced_list_fragment, 308);
        array.put(R.layout.laout_hsk_progress_icon, 309);
        array.put(R.layout.layout_account_view, 310);
        array.put(R.layout.layout_activity_game_path, 311);
        array.put(R.layout.layout_activity_hc3_reading_intro, 312);
        array.put(R.layout.layout_add_account_view, 313);
        array.put(R.layout.layout_adjustable_label_view, 314);
        array.put(R.layout.layout_ai_chat_main_page_left, 315);
        array.put(R.layout.layout_ai_chat_main_page_right, 316);
        array.put(R.layout.layout_ai_chat_over_limit, 317);
        array.put(R.layout.layout_ai_chat_tag, 318);
        array.put(R.layout.layout_ai_chat_warning_view, 319);
        array.put(R.layout.layout_ai_detail_activity, 320);
        array.put(R.layout.layout_ai_keypoints, 321);
        array.put(R.layout.layout_ai_lesson_button, 322);
        array.put(R.layout.layout_ai_structure, 323);
        array.put(R.layout.layout_author_name, 324);
        array.put(R.layout.layout_back_top_btn, 325);
        array.put(R.layout.layout_badge_level_textview, 326);
        array.put(R.layout.layout_badge_share_card, 327);
        array.put(R.layout.layout_badge_view_2, 328);
        array.put(R.layout.layout_base_choose_item, 329);
        array.put(R.layout.layout_base_game_cup, 330);
        array.put(R.layout.layout_basic_topic, 331);
        array.put(R.layout.layout_book_card, 332);
        array.put(R.layout.layout_category_block, 333);
        array.put(R.layout.layout_category_block_wall, 334);
        array.put(R.layout.layout_celebrate_view, 335);
        array.put(R.layout.layout_chapter_drawer, 336);
        array.put(R.layout.layout_character_view_item, 337);
        array.put(R.layout.layout_charlesson_common_select_view, 338);
        array.put(R.layout.layout_charpter_card, 339);
        array.put(R.layout.layout_chat_bar, 340);
        array.put(R.layout.layout_chat_bar_left, 341);
        array.put(R.layout.layout_chat_bar_right, 342);
        array.put(R.layout.layout_chat_button, 343);
        array.put(R.layout.layout_chat_feed_back, 344);
        array.put(R.layout.layout_chat_function_buttons, 345);
        array.put(R.layout.layout_chat_intro_view, 346);
        array.put(R.layout.layout_chat_sentence, 347);
        array.put(R.layout.layout_choose_card, 348);
        array.put(R.layout.layout_coin_gain_view, 349);
        array.put(R.layout.layout_coin_price_label, 350);
        array.put(R.layout.layout_coin_wallet, 351);
        array.put(R.layout.layout_combo_view, 352);
        array.put(R.layout.layout_common_tab_view, 353);
        array.put(R.layout.layout_component_view, 354);
        array.put(R.layout.layout_corner_text_label, 355);
        array.put(R.layout.layout_countdown_bannar, 356);
        array.put(R.layout.layout_countdown_gift_box, 357);
        array.put(R.layout.layout_course_header, 358);
        array.put(R.layout.layout_course_kp_label, 359);
        array.put(R.layout.layout_course_path_window_view, 360);
        array.put(R.layout.layout_course_point, 361);
        array.put(R.layout.layout_course_skill_pie_point, 362);
        array.put(R.layout.layout_course_stars_view, 363);
        array.put(R.layout.layout_course_window_display_layout, 364);
        array.put(R.layout.layout_custom_progress_bar, 365);
        array.put(R.layout.layout_daily_quest_count_down_view, 366);
        array.put(R.layout.layout_daily_quest_item, 367);
        array.put(R.layout.layout_daily_quest_progress_view, 368);
        array.put(R.layout.layout_detail_title_view, 369);
        array.put(R.layout.layout_dialog_send, 370);
        array.put(R.layout.layout_dialog_view_t45, 371);
        array.put(R.layout.layout_edit_word_layout, 372);
        array.put(R.layout.layout_encourage_label, 373);
        array.put(R.layout.layout_entrance_bar, 374);
        array.put(R.layout.layout_entry_card, 375);
        array.put(R.layout.layout_entry_card2, 376);
        array.put(R.layout.layout_exclamation_view, 377);
        array.put(R.layout.layout_exp_view, 378);
        array.put(R.layout.layout_expandable_course_change_card, 379);
        array.put(R.layout.layout_expandable_course_change_card_child, 380);
        array.put(R.layout.layout_fast_listen_speaker, 381);
        array.put(R.layout.layout_fixed_height_select_review, 382);
        array.put(R.layout.layout_flower_icon, 383);
        array.put(R.layout.layout_flower_title, 384);
        array.put(R.layout.layout_fragment_char_basic_lesson, 385);
        array.put(R.layout.layout_fragment_charlesson_study, 386);
        array.put(R.layout.layout_fragment_charlesson_word_list, 387);
        array.put(R.layout.layout_fragment_hsk, 388);
        array.put(R.layout.layout_fragment_hsk_my_page, 389);
        array.put(R.layout.layout_fragment_hsk_reading, 390);
        array.put(R.layout.layout_fragment_hsk_story, 391);
        array.put(R.layout.layout_fragment_hsk_word_page, 392);
        array.put(R.layout.layout_fragment_reading, 393);
        array.put(R.layout.layout_fragment_scene_bg, 394);
        array.put(R.layout.layout_g_card_header, 395);
        array.put(R.layout.layout_g_mother_child_view, 396);
        array.put(R.layout.layout_g_mother_slot_view, 397);
        array.put(R.layout.layout_g_plain_content, 398);
        array.put(R.layout.layout_g_sentence, 399);
        array.put(R.layout.layout_g_struct_view, 400);
        array.put(R.layout.layout_game_arcade_view, 401);
        array.put(R.layout.layout_game_box, 402);
        array.put(R.layout.layout_game_card, 403);
        array.put(R.layout.layout_game_node, 404);
        array.put(R.layout.layout_game_node_popup, 405);
        array.put(R.layout.layout_gas_station_view, 406);
        array.put(R.layout.layout_general_play_bar, 407);
        array.put(R.layout.layout_go_liter_translate_btn, 408);
        array.put(R.layout.layout_google_form_view, 409);
        array.put(R.layout.layout_gradient_divider, 410);
        array.put(R.layout.layout_grammar_detail, 411);
        array.put(R.layout.layout_grammar_title, 412);
        array.put(R.layout.layout_hanzi_view_for_charlesson, 413);
        array.put(R.layout.layout_hc3_character_navigation, 414);
        array.put(R.layout.layout_hc3_grammar_card_view, 415);
        array.put(R.layout.layout_hc3_single_word_view, 416);
        array.put(R.layout.layout_hc3_word_bubble_view, 417);
        array.put(R.layout.layout_hc3_word_character_component_view, 418);
        array.put(R.layout.layout_hc3_word_character_detail_view, 419);
        array.put(R.layout.layout_hc3_word_layout, 420);
        array.put(R.layout.layout_hc_button, 421);
        array.put(R.layout.layout_header_curtain, 422);
        array.put(R.layout.layout_hsk_blocks, 423);
        array.put(R.layout.layout_hsk_blocks_wall, 424);
        array.put(R.layout.layout_hsk_bookshelf_view, 425);
        array.put(R.layout.layout_hsk_bookshelf_view2, 426);
        array.put(R.layout.layout_hsk_category_item, 427);
        array.put(R.layout.layout_hsk_category_view, 428);
        array.put(R.layout.layout_hsk_collection_item, 429);
        array.put(R.layout.layout_hsk_filter_item, 430);
        array.put(R.layout.layout_hsk_list_item, 431);
        array.put(R.layout.layout_hsk_lv_filter_view, 432);
        array.put(R.layout.layout_hsk_reading_hor_card, 433);
        array.put(R.layout.layout_hsk_reading_tab_view, 434);
        array.put(R.layout.layout_hsk_reading_vertical_card, 435);
        array.put(R.layout.layout_hsk_recommand_page, 436);
        array.put(R.layout.layout_hsk_title_view, 437);
        array.put(R.layout.layout_i_speak_chinese, 438);
        array.put(R.layout.layout_iap_coin_item, 439);
        array.put(R.layout.layout_iap_coins, 440);
        array.put(R.layout.layout_intro_page1, 441);
        array.put(R.layout.layout_intro_page_2, 442);
        array.put(R.layout.layout_intro_view, 443);
        array.put(R.layout.layout_item_chapter_story, 444);
        array.put(R.layout.layout_item_chapter_story_2, 445);
        array.put(R.layout.layout_item_equipment_tag, 446);
        array.put(R.layout.layout_item_matching, 447);
        array.put(R.layout.layout_item_purchase_button, 448);
        array.put(R.layout.layout_item_reading_chapter, 449);
        array.put(R.layout.layout_item_storage_view, 450);
        array.put(R.layout.layout_item_story_list, 451);
        array.put(R.layout.layout_jump_icon, 452);
        array.put(R.layout.layout_ko_meta_path_split_view, 453);
        array.put(R.layout.layout_ko_meta_split_view_1, 454);
        array.put(R.layout.layout_ko_meta_split_view_2, 455);
        array.put(R.layout.layout_ko_meta_split_view_5, 456);
        array.put(R.layout.layout_ko_meta_split_view_6, 457);
        array.put(R.layout.layout_kp_animation_view, 458);
        array.put(R.layout.layout_kp_category_tab_item, 459);
        array.put(R.layout.layout_kp_grammar_item, 460);
        array.put(R.layout.layout_kp_grammar_item_topiced, 461);
        array.put(R.layout.layout_kp_word_item, 462);
        array.put(R.layout.layout_kp_word_item_topiced, 463);
        array.put(R.layout.layout_lesson_loading, 464);
        array.put(R.layout.layout_lesson_state_icon, 465);
        array.put(R.layout.layout_level_badge_detail_view, 466);
        array.put(R.layout.layout_level_badge_item, 467);
        array.put(R.layout.layout_like_and_dislike, 468);
        array.put(R.layout.layout_listening_panel, 469);
        array.put(R.layout.layout_literal_trans_cell, 470);
        array.put(R.layout.layout_literal_trans_cells_view, 471);
        array.put(R.layout.layout_loced_kp_grammar_item, 472);
        array.put(R.layout.layout_loced_kp_word_item, 473);
        array.put(R.layout.layout_mark_as_read, 474);
        array.put(R.layout.layout_mastery_corner_label, 475);
        array.put(R.layout.layout_me_tab_badge_view, 476);
        array.put(R.layout.layout_me_tab_share_card, 477);
        array.put(R.layout.layout_me_tab_statistic_view, 478);
        array.put(R.layout.layout_millstone_share_card, 479);
        array.put(R.layout.layout_mode_and_count_select, 480);
        array.put(R.layout.layout_mode_select_button, 481);
        array.put(R.layout.layout_multiple_meaning_word_cell, 482);
        array.put(R.layout.layout_multiple_meaning_word_pos_aggregate_cell, 483);
        array.put(R.layout.layout_mutiple_input, 484);
        array.put(R.layout.layout_path_intro_point, 485);
        array.put(R.layout.layout_pic_169_view, 486);
        array.put(R.layout.layout_pic_text_view, 487);
        array.put(R.layout.layout_pie_point, 488);
        array.put(R.layout.layout_plain_text_view_with_input_label_view, 489);
        array.put(R.layout.layout_pop_window, 490);
        array.put(R.layout.layout_popular_collection_card, 491);
        array.put(R.layout.layout_practice_standard_card, 492);
        array.put(R.layout.layout_premium_button, 493);
        array.put(R.layout.layout_premium_info_cell, 494);
        array.put(R.layout.layout_premium_intro_table, 495);
        array.put(R.layout.layout_premium_locked_item, 496);
        array.put(R.layout.layout_premium_purchase_button, 497);
        array.put(R.layout.layout_premium_revive_button, 498);
        array.put(R.layout.layout_price_layout, 499);
        array.put(R.layout.layout_progress_label, 500);
    }

    // Fills the map for internal ids 501 to 657.
    private static void initLayoutIds() {
        registerLayoutsFrom501();
    }

    // Checks the view's tag and creates the binding for layouts 1 to 50.
    private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
        int localizedLayoutIndex, Object tag) {
        // There are three outcomes. An index from 1 to 50 with the right tag returns a new
        // binding. An index from 1 to 50 with any other tag throws. Any index outside 1 to 50
        // reaches the return below and yields null. Every case block either returns or throws, so
        // no case falls through into the next.
        switch(localizedLayoutIndex) {
            case  LAYOUT_ACTIVITYACCOUNTPATHSELECT: {
                // The string literal is the receiver of equals, so a null tag never causes a
                // NullPointerException and goes to the throw instead. Only this exact string
                // matches, including the "_0" suffix. For example, a view tagged
                // "layout/activity_account_path_select_1" is rejected.
                if ("layout/activity_account_path_select_0".equals(tag)) {
                    // The bindingComponent argument is passed straight to the constructor, and a
                    // new instance is built on each call. The class is chosen by the index, not
                    // derived from the layout name in the tag.
                    return new ChickenHeaderBinding(bindingComponent, view);
                }
                // The message carries the received value. A null tag reads "Received: null", and a
                // non-String tag shows its toString().
                throw new IllegalArgumentException("The tag for activity_account_path_select is invalid. Received: " + tag);
            }
            // The bare numbers here and the LAYOUT_ constants share one int space. Giving a
            // constant the value 2 would collide with this label.
            case  2: {
                if ("layout/activity_account_select_0".equals(tag)) {
                    return new CardListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_select is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_additional_practice_0".equals(tag)) {
                    return new PractiseCardsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_additional_practice is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_ai_chat_0".equals(tag)) {
                    return new AiChatLessonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_chat is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_ai_chat_finish_0".equals(tag)) {
                    return new LessonResultBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_chat_finish is invalid. Received: " + tag);
            }
            // This named case (6) sits between the bare 5 and 7. Renumbering the constant would
            // move the case and could clash with a literal label.
            case  LAYOUT_ACTIVITYAIREVIEWCHOOSE: {
                if ("layout/activity_ai_review_choose_0".equals(tag)) {
                    return new LessonPageBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_review_choose is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_all_badges_0".equals(tag)) {
                    return new RecyclerHeaderBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_badges is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_all_game_0".equals(tag)) {
                    return new HeaderFragmentBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_game is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_all_skill_pie_0".equals(tag)) {
                    return new RecyclerHeaderBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_skill_pie is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_book_all_word_0".equals(tag)) {
                    return new CoordinatorAppBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_book_all_word is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_book_select_char_lesson_0".equals(tag)) {
                    return new ProgressHeaderBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_book_select_char_lesson is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_chapter_story_0".equals(tag)) {
                    return new HskReadingBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_chapter_story is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_char_component_detail_0".equals(tag)) {
                    return new MasteryProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_component_detail is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/activity_char_core_lesson_0".equals(tag)) {
                    return new SimpleCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_core_lesson is invalid. Received: " + tag);
            }
            // The named run covers 15 through 26 without gaps. A change to any of these constants
            // changes which tag the matching index accepts.
            case  LAYOUT_ACTIVITYCHARLESSONFINISH: {
                if ("layout/activity_char_lesson_finish_0".equals(tag)) {
                    return new GradientLessonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_finish is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHARLESSONINTRO: {
                if ("layout/activity_char_lesson_intro_0".equals(tag)) {
                    return new LottieHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_intro is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHARLESSONMAIN: {
                if ("layout/activity_char_lesson_main_0".equals(tag)) {
                    return new HeaderTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHARLESSONPRACTISEFINISH: {
                if ("layout/activity_char_lesson_practise_finish_0".equals(tag)) {
                    return new GradientTipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_practise_finish is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHARLESSONWORDDETAIL: {
                if ("layout/activity_char_lesson_word_detail_0".equals(tag)) {
                    return new LessonDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_word_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCOLLECTIONSTORY: {
                if ("layout/activity_collection_story_0".equals(tag)) {
                    return new LessonPageBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_collection_story is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDAILYQUESTDISPLAY: {
                if ("layout/activity_daily_quest_display_0".equals(tag)) {
                    return new DailyQuestFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_daily_quest_display is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDIFFICULTKPLIST: {
                if ("layout/activity_difficult_kp_list_0".equals(tag)) {
                    return new ProgressPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_difficult_kp_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYENDINGLIST: {
                if ("layout/activity_ending_list_0".equals(tag)) {
                    return new ScrollPageBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ending_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYENDINGSPEAKING: {
                if ("layout/activity_ending_speaking_0".equals(tag)) {
                    return new ReviewResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ending_speaking is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFLASHCARD2: {
                if ("layout/activity_flash_card_2_0".equals(tag)) {
                    return new ReviewBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flash_card_2 is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFLASHLISTENING: {
                if ("layout/activity_flash_listening_0".equals(tag)) {
                    return new ListenPracticeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flash_listening is invalid. Received: " + tag);
            }
            // From 27 to 50 the labels are bare numbers again, continuing the run without gaps.
            // Each number must stay unique across the whole switch.
            case  27: {
                if ("layout/activity_forgot_password1_0".equals(tag)) {
                    return new EditProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password1 is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/activity_forgot_password2_0".equals(tag)) {
                    return new ProfileEditFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password2 is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/activity_game_end_0".equals(tag)) {
                    return new ListButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_end is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/activity_game_end_recycler_0".equals(tag)) {
                    return new PracticeSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_end_recycler is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/activity_game_intro_info_0".equals(tag)) {
                    return new PagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_intro_info is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/activity_game_unlock_0".equals(tag)) {
                    return new ResultActionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_unlock is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/activity_general_ending_activity_0".equals(tag)) {
                    return new FragmentContainerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_general_ending_activity is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/activity_hc3_l_and_p_intro_page_0".equals(tag)) {
                    return new HeaderBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_l_and_p_intro_page is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/activity_hc3_learn12_intro_page_0".equals(tag)) {
                    return new HeaderButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_learn12_intro_page is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/activity_hc3_legend_intro_0".equals(tag)) {
                    return new HeaderButtonBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_legend_intro is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/activity_hc3_literal_trans_0".equals(tag)) {
                    return new Hc3LiteralTransBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_literal_trans is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/activity_hc3_start_review_0".equals(tag)) {
                    // This class is constructed with the same two arguments as every other case,
                    // so the tag check and the throw behave the same here.
                    return new LessonHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_start_review is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/activity_hc3_tt_0".equals(tag)) {
                    return new TtPracticeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_tt is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/activity_hc3_tt_collection_0".equals(tag)) {
                    return new TTPracticePageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_tt_collection is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/activity_hc3_typing_0".equals(tag)) {
                    return new ProfileFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_typing is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/activity_hc3_word_detail_0".equals(tag)) {
                    return new TopicDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_word_detail is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/activity_hc3_words_list_0".equals(tag)) {
                    return new ModeSelectLayoutBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_words_list is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/activity_hsk_bookmark_0".equals(tag)) {
                    return new SettingsBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_bookmark is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/activity_hsk_category_list_0".equals(tag)) {
                    return new SettingsBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_category_list is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/activity_hsk_collection_0".equals(tag)) {
                    return new ReportBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_collection is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/activity_hsk_filter_0".equals(tag)) {
                    return new SettingsBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_filter is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/activity_hsk_fress_story_0".equals(tag)) {
                    return new HskCategoryListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_fress_story is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/activity_hsk_history_0".equals(tag)) {
                    return new HeaderRecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_history is invalid. Received: " + tag);
            }
            // 50 is the highest index handled. An index of 51 or above goes to the null return
            // unless a case is added for it.
            case  50: {
                if ("layout/activity_hsk_lesson_0".equals(tag)) {
                    return new VideoProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_lesson is invalid. Received: " + tag);
            }
        }
        // Reached only when no case label equals the index, for example 0, a negative value or 68.
        // Callers must handle null separately from the IllegalArgumentException thrown for a wrong
        // tag.
        return null;
    }


    // Layout-tag dispatch of the mapper: constant ids for the layouts it knows,
    // plus the method that turns an internal layout id and tag into its binding.

  private static final int videoTictokLayoutId = 279;

  private static final int walkmanLayoutId = 282;

  private static final int walkmanListLayoutId = 284;

  /**
   * Builds the binding for one inflated view from its internal layout id and the tag on that view.
   * The id picks the case, and the tag must then match that case's expected layout tag exactly.
   * The result is a known binding, null for an id no case covers, or an IllegalArgumentException
   * when a known id arrives with the wrong tag.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Cases cover the contiguous ids 51 through 100, one layout each. Java rejects duplicate case
    // labels, so an id can never map to two layouts. A new layout needs its own unused id.
    switch(layoutId) {
      // No case needs a break. Every branch either returns a binding or throws, so control can
      // never fall into the next case.
      case  51: {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException. A
        // null tag is simply not equal and goes to the throw below. A tag that is not a String
        // never matches either, because String.equals compares only against Strings.
        if ("layout/activity_hsk_list_0".equals(tag)) {
          return new OfflineLoadingBinding(bindingComponent, view);
        }
      // The message drops the "layout/" prefix and the "_0" suffix from the expected tag. For
      // example, id 51 with a null tag fails with "The tag for activity_hsk_list is invalid.
      // Received: null".
      throw new IllegalArgumentException("The tag for activity_hsk_list is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/activity_hsk_lv_list_0".equals(tag)) {
          return new ReadingListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_lv_list is invalid. Received: " + tag);
      }
      case  53: {
        // Tag literals must match the view's tag character for character, so keep spellings
        // exactly as written here: activity_hsk_multiple_word_detal, and likewise
        // activity_hsk_summart and activity_imemrse_recent_lessons below. Changing only the
        // literal turns every inflation of that layout into an exception.
        if ("layout/activity_hsk_multiple_word_detal_0".equals(tag)) {
          return new HeaderBarLayoutBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_multiple_word_detal is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/activity_hsk_popular_0".equals(tag)) {
          return new HeaderScrollBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_popular is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/activity_hsk_resource_word_detail_0".equals(tag)) {
          return new MasteryReviewBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_resource_word_detail is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/activity_hsk_search_0".equals(tag)) {
          return new ReviewSearchBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_search is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/activity_hsk_selected_reviews_0".equals(tag)) {
          return new CommentInputBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_selected_reviews is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/activity_hsk_summart_0".equals(tag)) {
          return new ReadingDetailBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_summart is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/activity_hsk_word_list_0".equals(tag)) {
          return new LessonReviewBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_word_list is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/activity_imemrse_recent_lessons_0".equals(tag)) {
          return new ImmersePlayBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_imemrse_recent_lessons is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/activity_kp_list_entrance_0".equals(tag)) {
          return new HeaderCardBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_kp_list_entrance is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/activity_kp_word_list_2_0".equals(tag)) {
          return new HeaderProgressListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_kp_word_list_2 is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/activity_legacy_badge_0".equals(tag)) {
          return new BadgeListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_legacy_badge is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/activity_level_badge_detail_0".equals(tag)) {
          return new BadgeShareBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_level_badge_detail is invalid. Received: " + tag);
      }
      // The binding class does not follow the layout name, so look it up here rather than deriving
      // it. For example, id 65 with tag "layout/activity_login_0" returns an EditProfileBinding2.
      // The same id with "layout/activity_login_1" throws, because only the "_0" form is accepted.
      case  65: {
        if ("layout/activity_login_0".equals(tag)) {
          return new EditProfileBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/activity_matching_game_new_0".equals(tag)) {
          return new GameLayoutBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_matching_game_new is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/activity_matching_pair_0".equals(tag)) {
          return new HeaderListBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_matching_pair is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/activity_membership_intro_0".equals(tag)) {
          return new MembershipIntroBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_membership_intro is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/activity_pianwu_detail_0".equals(tag)) {
          return new SkillDetailBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_pianwu_detail is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/activity_plesson_list_0".equals(tag)) {
          return new LessonPageBinding3(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_plesson_list is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/activity_pre_login_0".equals(tag)) {
          return new ProgressButtonBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_pre_login is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/activity_premium_purchase_0".equals(tag)) {
          return new PremiumPurchaseBindingImpl(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_premium_purchase is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/activity_premium_purchase2_new_0".equals(tag)) {
          return new PremiumSaleBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_premium_purchase2_new is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/activity_pron_list_0".equals(tag)) {
          return new ListHeaderBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_pron_list is invalid. Received: " + tag);
      }
      // Most cases build a class named like a binding. This one, like id 94, builds a class whose
      // name ends in Impl. The switch treats both the same way, and only the returned type
      // differs.
      case  75: {
        if ("layout/activity_reading_0".equals(tag)) {
          return new ReadingViewBindingImpl(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_reading is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/activity_reading_report_0".equals(tag)) {
          return new ExerciseInputBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_reading_report is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/activity_record_badge_detail_0".equals(tag)) {
          return new BadgeDetailBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_record_badge_detail is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/activity_review_finish_2_0".equals(tag)) {
          return new AnimatedListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_review_finish_2 is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/activity_revive_succ_0".equals(tag)) {
          return new HeaderButtonBinding3(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_revive_succ is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/activity_scene_lesson_0".equals(tag)) {
          return new SceneBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_scene_lesson is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/activity_shop_0".equals(tag)) {
          return new CoinShopBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/activity_shortcut_finish_0".equals(tag)) {
          return new ShortcutFinishBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_shortcut_finish is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new LoginFormBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/activity_skill_pie_detail_0".equals(tag)) {
          return new SkillPieShareBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_skill_pie_detail is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ConstraintLayoutBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/activity_staff_list_0".equals(tag)) {
          return new StaffSectionBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_staff_list is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/activity_star_word_0".equals(tag)) {
          return new ExclamationListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_star_word is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/activity_streak_2_0".equals(tag)) {
          return new StreakSummaryBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_streak_2 is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/activity_streak_badge_reward_0".equals(tag)) {
          return new BadgeButtonBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_streak_badge_reward is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/activity_tone_lesson_finish_0".equals(tag)) {
          return new ZalneVioFinishBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tone_lesson_finish is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/activity_tone_lesson_list_0".equals(tag)) {
          return new LessonLoadingBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tone_lesson_list is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/activity_topic_reading_0".equals(tag)) {
          return new ImmerseLessonBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_topic_reading is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/activity_tt_feedback_0".equals(tag)) {
          return new FeedbackFormBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tt_feedback is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/activity_tt_main_0".equals(tag)) {
          return new TopicAudioBindingImpl(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tt_main is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/activity_tt_note_0".equals(tag)) {
          return new TtPlayControlBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tt_note is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/activity_typing_0".equals(tag)) {
          return new ExerciseCardBinding3(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_typing is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/activity_video_tictok_0".equals(tag)) {
          return new PowerFlowPagerBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_video_tictok is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/activity_walkman_0".equals(tag)) {
          return new ListPageBinding4(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_walkman is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/activity_walkman_list_0".equals(tag)) {
          return new LessonSelectBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_walkman_list is invalid. Received: " + tag);
      }
      // Id 100 is the highest one handled. Anything above it reaches the null return below, not an
      // exception.
      case  100: {
        if ("layout/activity_widget_pitch_0".equals(tag)) {
          return new HeaderButtonsBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_widget_pitch is invalid. Received: " + tag);
      }
    }
    // A null here means "no layout with this id", for example id 0 or 101, and is distinct from
    // the tag mismatch, which throws. Callers must check for null before using the result.
    return null;
  }


    /**
     * Maps a layout id plus the tag found on the inflated root view to the binding class for that
     * layout. The id picks the case, and the tag must then match exactly, so one id never yields more
     * than one binding type.
     */
    /**
     * Fixed at 3 in this class; nothing in the code shown here reads it.
     */
    // Handles the internal layout ids 501 to 550
    private final ViewDataBinding createLayoutBinding2(DataBindingComponent mBindingComponent, View root, int id, Object tag) {
        // Ids outside 501 to 550 match no case and skip to the final return null. Within the
        // range, every case either returns or throws, so no id reaches the return null by falling
        // through.
        switch (id) {
            case 501:
                // The literal is the receiver of equals, so a null tag does not throw
                // NullPointerException. It fails the match and ends in the
                // IllegalArgumentException below, with "Received: null" in the message.
                if ("layout/layout_purchase_user_item_view_0".equals(tag)) {
                    // The tag is checked before the binding is constructed. A root view whose tag
                    // does not match the id is therefore never passed to a binding constructor.
                    // The same DataBindingComponent is handed through unchanged.
                    return new ItemEquipmentBinding(mBindingComponent, root);
                }
                // The throw ends the method, so no break is needed and control cannot fall into
                // the next case. The message names the layout without the "layout/" prefix or "_0"
                // suffix and appends the tag as received, so a mismatch shows both sides.
                throw new IllegalArgumentException("The tag for layout_purchase_user_item_view is invalid. Received: " + tag);
            // Each case repeats the same shape: one id, one expected tag string, one binding class
            // and one error message. When adding or moving an id, all four must be changed
            // together. An id whose tag string names a different layout would make every inflation
            // of it throw.
            case 502:
                if ("layout/layout_quetison_role_line_0".equals(tag)) {
                    return new PowerFlowCardLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_quetison_role_line is invalid. Received: " + tag);
            // Several cases build binding classes whose names differ from the layout in the tag
            // string. The pairing shown here is what decides which class wraps which root. The
            // class name is no guide to the layout.
            case 503:
                if ("layout/layout_reading_chapter_drawer_0".equals(tag)) {
                    return new RecyclerListBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_chapter_drawer is invalid. Received: " + tag);
            case 504:
                if ("layout/layout_reading_end_0".equals(tag)) {
                    return new FrameEndLineBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_end is invalid. Received: " + tag);
            case 505:
                if ("layout/layout_reading_function_view_0".equals(tag)) {
                    return new ButtonPairBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_function_view is invalid. Received: " + tag);
            case 506:
                if ("layout/layout_reading_item_0".equals(tag)) {
                    return new ReadingSetBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_item is invalid. Received: " + tag);
            case 507:
                if ("layout/layout_reading_mode_change_button_0".equals(tag)) {
                    return new RCImageFrameBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_mode_change_button is invalid. Received: " + tag);
            case 508:
                if ("layout/layout_reading_speaker_view_0".equals(tag)) {
                    return new FrameContainerBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_speaker_view is invalid. Received: " + tag);
            case 509:
                if ("layout/layout_reading_trans_button_0".equals(tag)) {
                    return new CustomButtonLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_trans_button is invalid. Received: " + tag);
            case 510:
                if ("layout/layout_recongi_0".equals(tag)) {
                    return new QuestionFooterBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_recongi is invalid. Received: " + tag);
            case 511:
                if ("layout/layout_record_badge_0".equals(tag)) {
                    return new BadgeLevelBinding4(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_record_badge is invalid. Received: " + tag);
            case 512:
                if ("layout/layout_record_badge_item_0".equals(tag)) {
                    return new CardRecordBadgeBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_record_badge_item is invalid. Received: " + tag);
            case 513:
                if ("layout/layout_reply_sentence_view_0".equals(tag)) {
                    return new PowerFlowBinding5(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reply_sentence_view is invalid. Received: " + tag);
            case 514:
                if ("layout/layout_review_item_0".equals(tag)) {
                    return new CommentItemBinding3(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_review_item is invalid. Received: " + tag);
            case 515:
                if ("layout/layout_review_squre_0".equals(tag)) {
                    return new PremiumCardBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_review_squre is invalid. Received: " + tag);
            case 516:
                if ("layout/layout_rewarded_skill_pie_view_0".equals(tag)) {
                    return new ImageGridBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_rewarded_skill_pie_view is invalid. Received: " + tag);
            case 517:
                if ("layout/layout_right_dialog_t45_0".equals(tag)) {
                    return new FrameWrapperLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_right_dialog_t45 is invalid. Received: " + tag);
            case 518:
                if ("layout/layout_round_corner_select_view_0".equals(tag)) {
                    return new RelativeLayoutTextBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_round_corner_select_view is invalid. Received: " + tag);
            case 519:
                if ("layout/layout_rush_failed_header_0".equals(tag)) {
                    return new InfoRowBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_rush_failed_header is invalid. Received: " + tag);
            case 520:
                if ("layout/layout_rush_mode_header_0".equals(tag)) {
                    return new ExpCountingBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_rush_mode_header is invalid. Received: " + tag);
            case 521:
                if ("layout/layout_saved_kp_bar_0".equals(tag)) {
                    return new CardTextBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_saved_kp_bar is invalid. Received: " + tag);
            case 522:
                if ("layout/layout_scene_ending_0".equals(tag)) {
                    return new ButtonLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_ending is invalid. Received: " + tag);
            case 523:
                if ("layout/layout_scene_opening_0".equals(tag)) {
                    return new ButtonPanelBinding3(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_opening is invalid. Received: " + tag);
            case 524:
                if ("layout/layout_scene_q1_0".equals(tag)) {
                    return new LabelButtonLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_q1 is invalid. Received: " + tag);
            case 525:
                if ("layout/layout_scene_q2_0".equals(tag)) {
                    return new RecyclerFrameBinding3(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_q2 is invalid. Received: " + tag);
            case 526:
                if ("layout/layout_scene_role_line_0".equals(tag)) {
                    return new ContentCardBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_role_line is invalid. Received: " + tag);
            case 527:
                if ("layout/layout_scene_transition_0".equals(tag)) {
                    return new RelativeHCButtonBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_transition is invalid. Received: " + tag);
            case 528:
                if ("layout/layout_search_his_view_0".equals(tag)) {
                    return new LayoutSearchHisViewBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_search_his_view is invalid. Received: " + tag);
            case 529:
                if ("layout/layout_section_view_2_0".equals(tag)) {
                    return new CourseKpBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_section_view_2 is invalid. Received: " + tag);
            case 530:
                if ("layout/layout_seperate_count_donw_view_0".equals(tag)) {
                    return new ThreeTextBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_seperate_count_donw_view is invalid. Received: " + tag);
            case 531:
                if ("layout/layout_settings_display_0".equals(tag)) {
                    return new SettingsBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_settings_display is invalid. Received: " + tag);
            case 532:
                if ("layout/layout_simple_course_change_card_0".equals(tag)) {
                    return new CourseKpCardBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_simple_course_change_card is invalid. Received: " + tag);
            case 533:
                if ("layout/layout_single_word_component_0".equals(tag)) {
                    return new PowerFlowBinding4(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_single_word_component is invalid. Received: " + tag);
            case 534:
                if ("layout/layout_skill_pie_adapter_item_0".equals(tag)) {
                    return new SkillPieBinding4(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_skill_pie_adapter_item is invalid. Received: " + tag);
            case 535:
                if ("layout/layout_skill_pie_animation_view_0".equals(tag)) {
                    return new SkillPieBinding5(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_skill_pie_animation_view is invalid. Received: " + tag);
            case 536:
                if ("layout/layout_skilpie_share_card_0".equals(tag)) {
                    return new LoadingCardBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_skilpie_share_card is invalid. Received: " + tag);
            case 537:
                if ("layout/layout_smooth_scroll_review_0".equals(tag)) {
                    return new SelectReviewBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_smooth_scroll_review is invalid. Received: " + tag);
            case 538:
                if ("layout/layout_speak_result_card_0".equals(tag)) {
                    return new CelebrateLayoutBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_speak_result_card is invalid. Received: " + tag);
            case 539:
                if ("layout/layout_speaking_avg_score_0".equals(tag)) {
                    return new CircularProgressBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_speaking_avg_score is invalid. Received: " + tag);
            case 540:
                if ("layout/layout_speaking_tip_0".equals(tag)) {
                    return new ImageTextItemBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_speaking_tip is invalid. Received: " + tag);
            case 541:
                if ("layout/layout_split_char_item_0".equals(tag)) {
                    return new ConstraintImageTextBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_split_char_item is invalid. Received: " + tag);
            case 542:
                if ("layout/layout_split_inner_view_0".equals(tag)) {
                    return new StatsBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_split_inner_view is invalid. Received: " + tag);
            case 543:
                if ("layout/layout_split_word_view_0".equals(tag)) {
                    return new TextFrameBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_split_word_view is invalid. Received: " + tag);
            case 544:
                if ("layout/layout_squre_characher_writing_view_0".equals(tag)) {
                    return new CharacterWritingBinding5(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_squre_characher_writing_view is invalid. Received: " + tag);
            case 545:
                if ("layout/layout_staff_bar_0".equals(tag)) {
                    return new RoundImageLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_staff_bar is invalid. Received: " + tag);
            case 546:
                if ("layout/layout_staff_section_0".equals(tag)) {
                    return new GradientRelativeBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_staff_section is invalid. Received: " + tag);
            case 547:
                if ("layout/layout_staff_view_0".equals(tag)) {
                    return new CardItemBindingImpl(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_staff_view is invalid. Received: " + tag);
            // The ids are dense and ascending from 501, one per case. A new id above 550 has no
            // case here and would come back as null rather than throwing.
            case 548:
                if ("layout/layout_staged_button_0".equals(tag)) {
                    return new ImageButtonBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_staged_button is invalid. Received: " + tag);
            case 549:
                if ("layout/layout_stars_and_score_header_0".equals(tag)) {
                    return new ExpViewBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_stars_and_score_header is invalid. Received: " + tag);
            // This is the highest id this method handles. For any id above it, the method returns
            // null.
            case 550:
                if ("layout/layout_stars_header_0".equals(tag)) {
                    return new LayoutStarsHeaderBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_stars_header is invalid. Received: " + tag);
        }
        // Reached only when the id is outside 501 to 550. The tag is not looked at in that path,
        // so a null return says nothing about whether the tag was valid.
        return null;
    }


    /**
     * Maps layout keys to the ViewDataBinding subclass for each layout. Binding class names do not
     * follow layout names, so this switch is the only place that ties them together.
     */
  /**
   * Builds the binding object for one view from an integer layout key and the view's tag. The tag
   * must equal the exact string expected for that key, in the form "layout/<name>_0". Any other
   * tag throws IllegalArgumentException with a message naming the layout and echoing what was
   * received. Each check calls equals on the literal, never on the tag. A null tag is therefore
   * rejected with the same exception rather than a NullPointerException. The keys run without gaps
   * from 551 to 600, one layout per key, in alphabetical order of layout name.
   */
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent component, View view,
      int layoutFolder, Object tag) {
    switch (layoutFolder) {
      case 551: {
        if(!"layout/layout_start_here_card_0".equals(tag)) {
          // The message uses the bare layout name while "Received" shows the full tag. For a
          // correct key with a stale tag it reads "layout_start_here_card is invalid. Received: "
          // followed by whatever tag the view carried, which points at the view rather than the
          // key.
          throw new IllegalArgumentException("The tag for layout_start_here_card is invalid. Received: " + tag);
        }
        // The class cannot be derived from the tag. For example, layout_start_here_card yields
        // HskLevelBinding, so adding or moving a layout means editing the key, the tag literal and
        // the class together.
        return new HskLevelBinding(component, view);
      }
      case 552: {
        if(!"layout/layout_state_game_node_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_state_game_node is invalid. Received: " + tag);
        }
        return new ItemDetailBinding(component, view);
      }
      case 553: {
        if(!"layout/layout_story_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_story_card is invalid. Received: " + tag);
        }
        return new HskProgressCardBinding(component, view);
      }
      case 554: {
        if(!"layout/layout_story_rating_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_story_rating_view is invalid. Received: " + tag);
        }
        return new ButtonRatingBinding(component, view);
      }
      case 555: {
        if(!"layout/layout_streak_assistant_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_assistant_view is invalid. Received: " + tag);
        }
        return new LottieTextBinding(component, view);
      }
      case 556: {
        // This is the only key that accepts two tags. The layout exists in the default folder and
        // in layout-ldrtl, the Android qualifier used under right-to-left layout direction. Each
        // folder gets its own binding class. Both checks are exact string matches, so their order
        // does not change which one wins. A tag from any other folder falls through to the
        // exception below.
        if("layout-ldrtl/layout_streak_calendar_view_0".equals(tag)) {
          return new WeekProgressBinding3(component, view);
        }
        if("layout/layout_streak_calendar_view_0".equals(tag)) {
          return new WeekProgressBinding2(component, view);
        }
        // Reached only when neither folder variant matched. A null tag also ends up here.
        throw new IllegalArgumentException("The tag for layout_streak_calendar_view is invalid. Received: " + tag);
      }
      case 557: {
        if(!"layout/layout_streak_days_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_days_view is invalid. Received: " + tag);
        }
        return new SingleConstraintBinding(component, view);
      }
      case 558: {
        if(!"layout/layout_streak_fire_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_fire is invalid. Received: " + tag);
        }
        return new ImageTextBinding2(component, view);
      }
      case 559: {
        if(!"layout/layout_streak_num_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_num_view is invalid. Received: " + tag);
        }
        return new PairImageBinding(component, view);
      }
      case 560: {
        if(!"layout/layout_streak_shield_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_shield_button is invalid. Received: " + tag);
        }
        return new LinearTextBinding2(component, view);
      }
      case 561: {
        if(!"layout/layout_streak_warning_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_warning_view is invalid. Received: " + tag);
        }
        return new HighlightPanelBindingImpl(component, view);
      }
      case 562: {
        if(!"layout/layout_sub_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sub_component is invalid. Received: " + tag);
        }
        return new TextPairLayoutBinding(component, view);
      }
      case 563: {
        if(!"layout/layout_sub_component_joint_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sub_component_joint_view is invalid. Received: " + tag);
        }
        return new SubComponentBinding2(component, view);
      }
      case 564: {
        if(!"layout/layout_t17_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t17_view is invalid. Received: " + tag);
        }
        return new TwoLineItemBinding(component, view);
      }
      case 565: {
        if(!"layout/layout_t18_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t18_view is invalid. Received: " + tag);
        }
        return new FlowLayoutFrameBinding(component, view);
      }
      case 566: {
        if(!"layout/layout_t28_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t28_view is invalid. Received: " + tag);
        }
        return new ConstraintImageBinding2(component, view);
      }
      case 567: {
        if(!"layout/layout_t41_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t41_view is invalid. Received: " + tag);
        }
        return new TwoTextBinding(component, view);
      }
      case 568: {
        if(!"layout/layout_t42_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t42_view is invalid. Received: " + tag);
        }
        return new LessonListBinding5(component, view);
      }
      case 569: {
        if(!"layout/layout_t43_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t43_view is invalid. Received: " + tag);
        }
        return new GradientListBinding2(component, view);
      }
      case 570: {
        if(!"layout/layout_t44_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t44_view is invalid. Received: " + tag);
        }
        return new LabelQuestionBinding(component, view);
      }
      case 571: {
        if(!"layout/layout_t45_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t45_view is invalid. Received: " + tag);
        }
        return new GradientListBinding3(component, view);
      }
      case 572: {
        if(!"layout/layout_t48_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t48_view is invalid. Received: " + tag);
        }
        return new ImageContainerBinding(component, view);
      }
      case 573: {
        if(!"layout/layout_t64_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t64_view is invalid. Received: " + tag);
        }
        return new ToolTipLayoutBinding(component, view);
      }
      // Two layouts share the layout_t68 prefix, and each has its own key and binding class. A tag
      // for one is rejected under the other's key because the whole string is compared.
      case 574: {
        if(!"layout/layout_t68_answer_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t68_answer_view is invalid. Received: " + tag);
        }
        return new PowerFlowBinding2(component, view);
      }
      case 575: {
        if(!"layout/layout_t68_check_panel_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t68_check_panel is invalid. Received: " + tag);
        }
        return new LinearLayoutBinding(component, view);
      }
      // layout_t6_view sorts after layout_t64_view and both layout_t68 entries. In plain string
      // order '4' and '8' come before '_', so keys 573 to 576 follow that order rather than
      // numeric order of the digits.
      case 576: {
        if(!"layout/layout_t6_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t6_view is invalid. Received: " + tag);
        }
        return new NodeListBinding(component, view);
      }
      case 577: {
        if(!"layout/layout_t8_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t8_view is invalid. Received: " + tag);
        }
        return new WordPanelBinding(component, view);
      }
      case 578: {
        // The "_3" belongs to the layout name and "_0" is the suffix every tag carries. The
        // expected tag is therefore "layout/layout_tag_view_3_0", not "layout/layout_tag_view_3".
        if(!"layout/layout_tag_view_3_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tag_view_3 is invalid. Received: " + tag);
        }
        return new ImageTextRowBinding(component, view);
      }
      case 579: {
        if(!"layout/layout_third_party_login_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_third_party_login_button is invalid. Received: " + tag);
        }
        return new CardContainerBinding(component, view);
      }
      case 580: {
        if(!"layout/layout_topic_list_select_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_topic_list_select_header is invalid. Received: " + tag);
        }
        return new ConstraintCardBinding(component, view);
      }
      case 581: {
        if(!"layout/layout_tt_1_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_1_title is invalid. Received: " + tag);
        }
        return new FrameViewTextBinding(component, view);
      }
      case 582: {
        if(!"layout/layout_tt_2_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_2_title is invalid. Received: " + tag);
        }
        return new SimpleFrameBindingImpl(component, view);
      }
      case 583: {
        if(!"layout/layout_tt_chart_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_chart is invalid. Received: " + tag);
        }
        return new RecyclerFrameBinding2(component, view);
      }
      case 584: {
        if(!"layout/layout_tt_collect_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_collect_item is invalid. Received: " + tag);
        }
        return new TopicIconCardBinding(component, view);
      }
      case 585: {
        if(!"layout/layout_tt_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_dialog is invalid. Received: " + tag);
        }
        return new CardHeaderBinding(component, view);
      }
      case 586: {
        if(!"layout/layout_tt_example_sentence_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_example_sentence is invalid. Received: " + tag);
        }
        return new PracticeItemBinding(component, view);
      }
      case 587: {
        if(!"layout/layout_tt_function_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_function is invalid. Received: " + tag);
        }
        return new ImageButtonPairBinding(component, view);
      }
      case 588: {
        if(!"layout/layout_tt_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_item is invalid. Received: " + tag);
        }
        return new LottieFrameBinding3(component, view);
      }
      case 589: {
        if(!"layout/layout_tt_play_bar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_play_bar is invalid. Received: " + tag);
        }
        return new PlayBarBinding2(component, view);
      }
      case 590: {
        // The tag literal must match the layout name exactly as spelled, including the doubled
        // letters. Altering the spelling here alone makes every view of this layout fail the
        // check.
        if(!"layout/layout_tt_play_controll_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_play_controll is invalid. Received: " + tag);
        }
        return new PlayerControlBinding2(component, view);
      }
      case 591: {
        if(!"layout/layout_tt_play_unit_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_play_unit_view is invalid. Received: " + tag);
        }
        return new CardRelativeBinding(component, view);
      }
      case 592: {
        if(!"layout/layout_tt_text_with_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_text_with_header is invalid. Received: " + tag);
        }
        return new FrameTextImageBinding(component, view);
      }
      case 593: {
        if(!"layout/layout_tt_tips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_tips is invalid. Received: " + tag);
        }
        return new TextImageItemBindingImpl(component, view);
      }
      case 594: {
        if(!"layout/layout_tt_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_title is invalid. Received: " + tag);
        }
        return new FrameImageBinding(component, view);
      }
      case 595: {
        if(!"layout/layout_underline_tab_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_underline_tab_view is invalid. Received: " + tag);
        }
        return new TabItemBinding(component, view);
      }
      case 596: {
        if(!"layout/layout_user_id_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_user_id_card is invalid. Received: " + tag);
        }
        return new MeFragmentBinding(component, view);
      }
      case 597: {
        if(!"layout/layout_user_item_adapter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_user_item_adapter is invalid. Received: " + tag);
        }
        return new UserOwnItemViewBinding(component, view);
      }
      case 598: {
        if(!"layout/layout_video_control_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_video_control_button is invalid. Received: " + tag);
        }
        return new ButtonFrameBinding(component, view);
      }
      case 599: {
        if(!"layout/layout_video_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_video_page is invalid. Received: " + tag);
        }
        return new ConstraintLayoutBinding(component, view);
      }
      case 600: {
        // Last key shown. A new layout placed after this one needs a case with its own key and tag
        // literal; without it the default branch returns null for that key.
        if(!"layout/layout_video_question_control_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_video_question_control_view is invalid. Received: " + tag);
        }
        return new VideoControlBarBinding(component, view);
      }
      // A key with no case is not treated as an error here. The method returns null instead of
      // throwing, so a caller must read null as "no binding for this key" and not as a failed tag
      // check.
      default: {
      }
    }
    // Only the default branch reaches this return, because every numbered case either returns a
    // binding or throws.
    return null;
  }

  private static final int LAYOUT_GROUP_TWO = 6;

  // Creates the binding for internal layout ids 601 to 650 after checking the view's tag.
  private final ViewDataBinding bindLayoutGroupOne(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through to the next one
    // and none of them reaches the null return below.
    switch (layoutId) {
      // Ids 601 to 650 are handled here and 651 to 658 and 660 to 684 in bindLayoutGroupTwo. An id belongs to
      // exactly one of the two methods, so a new id must go into the group whose range covers it.
      case  601: {
        // equals is called on the string literal, so a null tag raises no NullPointerException. It
        // fails the check and ends in the IllegalArgumentException with "Received: null". The
        // match is exact and case-sensitive, with the "layout/" prefix and the "_0" suffix. A tag
        // for the same layout with any other suffix is rejected.
        if ("layout/layout_video_question_error_view_0".equals(tag)) {
          // The binding class is chosen by the id alone, and its name need not resemble the layout
          // name in the tag. Changing an id, a tag or a class here means keeping all three in
          // step. Each successful call builds a fresh object and nothing is cached, so two calls
          // for the same view give two separate bindings.
          return new ActionButtonsBinding(bindingComponent, view);
        }
        // A known id with a tag that does not match is an error, not a null result. A view
        // inflated from another layout is reported here instead of being wrapped in the wrong
        // binding class. The message carries the received tag, which helps show which layout was
        // actually inflated.
        throw new IllegalArgumentException("The tag for layout_video_question_error_view is invalid. Received: " + tag);
      }
      case  602: {
        if ("layout/layout_video_question_view_0".equals(tag)) {
          return new VideoQuestionBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_question_view is invalid. Received: " + tag);
      }
      case  603: {
        if ("layout/layout_video_view_0".equals(tag)) {
          return new TextureBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_view is invalid. Received: " + tag);
      }
      case  604: {
        if ("layout/layout_walkman_lyric_item_0".equals(tag)) {
          return new ReadingViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_walkman_lyric_item is invalid. Received: " + tag);
      }
      case  605: {
        if ("layout/layout_word_collect_button_0".equals(tag)) {
          return new ImageFrameBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_collect_button is invalid. Received: " + tag);
      }
      case  606: {
        if ("layout/layout_word_detail_0".equals(tag)) {
          return new ChatLessonPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_detail is invalid. Received: " + tag);
      }
      case  607: {
        if ("layout/layout_word_detail_flash_0".equals(tag)) {
          return new ReviewDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_detail_flash is invalid. Received: " + tag);
      }
      case  608: {
        if ("layout/layout_word_sentence_mode_button_0".equals(tag)) {
          return new PowerFlowCheckBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_sentence_mode_button is invalid. Received: " + tag);
      }
      case  609: {
        if ("layout/lv1_circle_button_0".equals(tag)) {
          return new ImageOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lv1_circle_button is invalid. Received: " + tag);
      }
      case  610: {
        if ("layout/membership_sale_countdown_0".equals(tag)) {
          return new CountDownBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for membership_sale_countdown is invalid. Received: " + tag);
      }
      case  611: {
        if ("layout/multiple_choose_item_0".equals(tag)) {
          return new TextPlainChooseCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_choose_item is invalid. Received: " + tag);
      }
      case  612: {
        // The tag is compared exactly as spelled here. The view's tag must carry this same
        // spelling, or the check below throws even though the id is right.
        if ("layout/mutiple_char_writing_view_0".equals(tag)) {
          return new NoSlideViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_char_writing_view is invalid. Received: " + tag);
      }
      case  613: {
        if ("layout/mutiple_word_component_expand_view_0".equals(tag)) {
          return new SingleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_word_component_expand_view is invalid. Received: " + tag);
      }
      case  614: {
        if ("layout/mutiple_word_component_expand_view_unit_0".equals(tag)) {
          return new WgrTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_word_component_expand_view_unit is invalid. Received: " + tag);
      }
      case  615: {
        if ("layout/mutiple_word_component_view_0".equals(tag)) {
          return new SingleWordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_word_component_view is invalid. Received: " + tag);
      }
      case  616: {
        if ("layout/mutiple_word_component_view_all_0".equals(tag)) {
          return new LinearRootBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_word_component_view_all is invalid. Received: " + tag);
      }
      case  617: {
        if ("layout/new_app_banner_0".equals(tag)) {
          return new GradientCardBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_app_banner is invalid. Received: " + tag);
      }
      case  618: {
        if ("layout/new_release_reading_intro_view_0".equals(tag)) {
          return new PlayAnimationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_release_reading_intro_view is invalid. Received: " + tag);
      }
      case  619: {
        if ("layout/reading_download_icon_0".equals(tag)) {
          return new LoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_download_icon is invalid. Received: " + tag);
      }
      case  620: {
        if ("layout/reading_info_view_0".equals(tag)) {
          return new PowerFlowBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_info_view is invalid. Received: " + tag);
      }
      case  621: {
        if ("layout/reading_set_0".equals(tag)) {
          return new ReadingSetBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_set is invalid. Received: " + tag);
      }
      case  622: {
        if ("layout/reading_set_unit_0".equals(tag)) {
          return new ImageTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_set_unit is invalid. Received: " + tag);
      }
      case  623: {
        if ("layout/reading_step_layout_0".equals(tag)) {
          return new LessonCardBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_step_layout is invalid. Received: " + tag);
      }
      case  624: {
        if ("layout/reading_tag_view_0".equals(tag)) {
          return new StateLabelTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_tag_view is invalid. Received: " + tag);
      }
      case  625: {
        if ("layout/reading_word_info_progress_view_0".equals(tag)) {
          return new ProgressStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_word_info_progress_view is invalid. Received: " + tag);
      }
      case  626: {
        if ("layout/replay_image_view_0".equals(tag)) {
          return new LottieFrameBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for replay_image_view is invalid. Received: " + tag);
      }
      case  627: {
        if ("layout/review_fragment_0".equals(tag)) {
          return new LessonPracticeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_fragment is invalid. Received: " + tag);
      }
      case  628: {
        if ("layout/scene_dialog_item_0".equals(tag)) {
          return new RoleLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_dialog_item is invalid. Received: " + tag);
      }
      case  629: {
        if ("layout/scene_header_item_0".equals(tag)) {
          return new ContentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_header_item is invalid. Received: " + tag);
      }
      case  630: {
        if ("layout/scene_pic_item_0".equals(tag)) {
          return new ImageCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_pic_item is invalid. Received: " + tag);
      }
      case  631: {
        if ("layout/scene_question_item_0".equals(tag)) {
          return new QuestionRoleLineBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_question_item is invalid. Received: " + tag);
      }
      case  632: {
        if ("layout/scene_space_item_0".equals(tag)) {
          return new FrameRootLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_space_item is invalid. Received: " + tag);
      }
      case  633: {
        if ("layout/scene_text_item_0".equals(tag)) {
          return new SingleTextBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_text_item is invalid. Received: " + tag);
      }
      case  634: {
        if ("layout/sentence_trans_bubble_view_0".equals(tag)) {
          return new SingleTextItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sentence_trans_bubble_view is invalid. Received: " + tag);
      }
      case  635: {
        if ("layout/side_text_button_0".equals(tag)) {
          return new LinearTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for side_text_button is invalid. Received: " + tag);
      }
      case  636: {
        // As with the other tags, the spelling in this string must match the view's tag character
        // for character.
        if ("layout/singgle_word_component_expand_view_0".equals(tag)) {
          return new SimpleContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for singgle_word_component_expand_view is invalid. Received: " + tag);
      }
      case  637: {
        if ("layout/sound_effect_0".equals(tag)) {
          return new SwitchItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sound_effect is invalid. Received: " + tag);
      }
      case  638: {
        if ("layout/step_view_0".equals(tag)) {
          return new StepRippleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for step_view is invalid. Received: " + tag);
      }
      case  639: {
        if ("layout/streak_widget_view_0".equals(tag)) {
          return new CourseDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for streak_widget_view is invalid. Received: " + tag);
      }
      case  640: {
        if ("layout/t60_audio_message_0".equals(tag)) {
          return new LottieCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for t60_audio_message is invalid. Received: " + tag);
      }
      case  641: {
        if ("layout/tone_finish_stat_row_0".equals(tag)) {
          return new ImageTwoTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tone_finish_stat_row is invalid. Received: " + tag);
      }
      case  642: {
        if ("layout/topiced_kp_topic_item_0".equals(tag)) {
          return new TopicIconListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for topiced_kp_topic_item is invalid. Received: " + tag);
      }
      case  643: {
        if ("layout/tt_chart_cell_0".equals(tag)) {
          return new TtChartCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tt_chart_cell is invalid. Received: " + tag);
      }
      case  644: {
        if ("layout/tt_playlist_item_0".equals(tag)) {
          return new LottieFrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tt_playlist_item is invalid. Received: " + tag);
      }
      case  645: {
        if ("layout/tt_unit_item_0".equals(tag)) {
          return new LottieResultBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tt_unit_item is invalid. Received: " + tag);
      }
      case  646: {
        if ("layout/user_own_item_view_0".equals(tag)) {
          return new GradientStrokeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_own_item_view is invalid. Received: " + tag);
      }
      case  647: {
        if ("layout/vertical_smooth_view_0".equals(tag)) {
          return new WordPairBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vertical_smooth_view is invalid. Received: " + tag);
      }
      case  648: {
        if ("layout/view_char_mnemonic_0".equals(tag)) {
          return new ConstraintTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_char_mnemonic is invalid. Received: " + tag);
      }
      case  649: {
        if ("layout/view_practice_courses_0".equals(tag)) {
          return new CardProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_practice_courses is invalid. Received: " + tag);
      }
      case  650: {
        if ("layout/view_q3050_component_0".equals(tag)) {
          return new ScrollCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_q3050_component is invalid. Received: " + tag);
      }
    }
    // Reached only when the id is outside 601 to 650. For example, 650 builds a ScrollCardBinding
    // above, but 651 lands here and gets null, because 651 is handled by bindLayoutGroupTwo.
    // Unknown ids give null, not an exception, so a caller cannot tell "not in this group" from
    // "not known at all" by the result alone.
    return null;
  }

  // Creates the binding for internal layout ids 651 to 657 after checking the view's tag.
  private final ViewDataBinding bindLayoutGroupTwo(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // The same rules as bindLayoutGroupOne apply here: each case returns or throws, and there is
    // no fall-through between cases.
    switch (layoutId) {
      // Layouts that bindings in the build inflate by their own names (660 on).
      case  660: {
        if ("layout/arrow_button_0".equals(tag)) {
          return new com.teltatro.databinding.ArrowButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for arrow_button is invalid. Received: " + tag);
      }
      case  661: {
        if ("layout/exp_0".equals(tag)) {
          return new com.teltatro.databinding.ExpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exp is invalid. Received: " + tag);
      }
      case  662: {
        if ("layout/word_card_0".equals(tag)) {
          return new com.teltatro.databinding.WordCardBinding8Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_card is invalid. Received: " + tag);
      }
      case  663: {
        if ("layout/list_page_0".equals(tag)) {
          return new com.teltatro.databinding.ListPageBinding3Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_page is invalid. Received: " + tag);
      }
      case  664: {
        if ("layout/word_item_v2_0".equals(tag)) {
          return new com.teltatro.databinding.WordItemBinding9Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_item_v2 is invalid. Received: " + tag);
      }
      case  665: {
        if ("layout/character_writing_0".equals(tag)) {
          return new com.teltatro.databinding.CharacterWritingBinding3Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for character_writing is invalid. Received: " + tag);
      }
      case  666: {
        if ("layout/hsk_item_2_0".equals(tag)) {
          return new com.teltatro.databinding.HskItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hsk_item_2 is invalid. Received: " + tag);
      }
      case  667: {
        if ("layout/history_0".equals(tag)) {
          return new com.teltatro.databinding.HistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for history is invalid. Received: " + tag);
      }
      case  668: {
        if ("layout/goal_dialog_0".equals(tag)) {
          return new com.teltatro.databinding.GoalDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for goal_dialog is invalid. Received: " + tag);
      }
      case  669: {
        if ("layout/tone_lesson_0".equals(tag)) {
          return new com.teltatro.databinding.ZalneVioBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tone_lesson is invalid. Received: " + tag);
      }
      case  670: {
        if ("layout/activity_reading_finish_0".equals(tag)) {
          return new com.teltatro.databinding.ActivityReadingFinishBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reading_finish is invalid. Received: " + tag);
      }
      case  671: {
        if ("layout/image_title_0".equals(tag)) {
          return new com.teltatro.databinding.ImageTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for image_title is invalid. Received: " + tag);
      }
      case  672: {
        if ("layout/tool_tip_list_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tool_tip_list is invalid. Received: " + tag);
      }
      case  673: {
        if ("layout/tooltip_list_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tooltip_list is invalid. Received: " + tag);
      }
      case  674: {
        if ("layout/hsk_chapter_card_0".equals(tag)) {
          return new com.teltatro.databinding.HSKChapterCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hsk_chapter_card is invalid. Received: " + tag);
      }
      case  675: {
        if ("layout/status_item_0".equals(tag)) {
          return new com.teltatro.databinding.StatusItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for status_item is invalid. Received: " + tag);
      }
      case  676: {
        if ("layout/unlock_screen_0".equals(tag)) {
          return new com.teltatro.databinding.ResultCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for unlock_screen is invalid. Received: " + tag);
      }
      case  677: {
        if ("layout/lesson_result_0".equals(tag)) {
          return new com.teltatro.databinding.ToneFinishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lesson_result is invalid. Received: " + tag);
      }
      case  678: {
        if ("layout/tone_intro_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tone_intro is invalid. Received: " + tag);
      }
      case  679: {
        if ("layout/tone_intro_4_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tone_intro_4 is invalid. Received: " + tag);
      }
      case  680: {
        if ("layout/tone_keyboard_0".equals(tag)) {
          return new com.teltatro.databinding.ZalneVioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tone_keyboard is invalid. Received: " + tag);
      }
      case  681: {
        if ("layout/tone_overview_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tone_overview is invalid. Received: " + tag);
      }
      case  682: {
        if ("layout/tip_dialog_0".equals(tag)) {
          return new com.teltatro.databinding.TipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tip_dialog is invalid. Received: " + tag);
      }
      case  683: {
        if ("layout/options_pinyin_0".equals(tag)) {
          return new com.teltatro.databinding.TitleListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for options_pinyin is invalid. Received: " + tag);
      }
      case  684: {
        if ("layout/illustrated_dialog_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipLayoutBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for illustrated_dialog is invalid. Received: " + tag);
      }
      case  651: {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException. A
        // null tag fails the check and is reported as "Received: null".
        if ("layout/view_t76_dialog_row_0".equals(tag)) {
          // The id alone picks the class, as in the first group. For example, 651 must come with
          // the tag "layout/view_t76_dialog_row_0" and always yields a SentenceSpeakerBinding.
          return new SentenceSpeakerBinding(bindingComponent, view);
        }
        // A wrong tag for a known id throws rather than returning null, so a mismatch between the
        // inflated layout and the id is never hidden.
        throw new IllegalArgumentException("The tag for view_t76_dialog_row is invalid. Received: " + tag);
      }
      case  652: {
        if ("layout/wm_repeat_time_module_0".equals(tag)) {
          return new ItemContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wm_repeat_time_module is invalid. Received: " + tag);
      }
      case  653: {
        if ("layout/wm_time_interval_module_0".equals(tag)) {
          return new CardLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wm_time_interval_module is invalid. Received: " + tag);
      }
      case  654: {
        if ("layout/word_bubble_view_0".equals(tag)) {
          return new WordCollectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_bubble_view is invalid. Received: " + tag);
      }
      case  655: {
        if ("layout/word_detail_page1_f_0".equals(tag)) {
          return new ScrollTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_detail_page1_f is invalid. Received: " + tag);
      }
      case  656: {
        if ("layout/word_detail_page2_f_0".equals(tag)) {
          return new WordDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_detail_page2_f is invalid. Received: " + tag);
      }
      case  657: {
        if ("layout/word_writing_indicator_view_0".equals(tag)) {
          return new LinearRootBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_writing_indicator_view is invalid. Received: " + tag);
      }
      case  658: {
        if ("layout/simple_text_0".equals(tag)) {
          return new SimpleTextBinding3Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for simple_text is invalid. Received: " + tag);
      }
    }
    // Reached for any id outside 651 to 658 and 660 to 684, including ids 601 to 650, which only
    // bindLayoutGroupOne accepts.
    return null;
  }


    /**
     * Maps layout identifiers to the generated binding classes. The binding class names do not follow
     * the layout names: activity_word_recognition_game2 is bound by GameQuestionBinding and
     * chicken_view by OptionCardBinding. To find the class for a layout, search for the layout name in
     * the switch below rather than guessing it from the class name.
     */
  /**
   * Layout id constants, one per layout name. The shown values are all distinct, and their
   * declaration order is neither sorted nor contiguous: 339 is followed by 391, then 445. Look a
   * layout up by its name, not by its position in this list.
   */
  /**
   * This value sits far below every other constant here, which all fall between 292 and 466. Do
   * not treat it as one of the layout ids when scanning this range.
   */
  private static final int LAYOUT_DIALOG_EXTRA_REVIEW = 380;

  private static final int LAYOUT_FILTER_TAG_VIEW = 433;

  private static final int LAYOUT_COMPONENT_DETAIL_VIEW = 330;

  private static final int LAYOUT_DIALOG_FLASH_LISTENING = 383;

  private static final int LAYOUT_COUNTDOWN_STAR_IN_HEADERBAR = 333;

  private static final int LAYOUT_FRAGMENT_AI_CHAT_FEEDBACK = 438;

  private static final int LAYOUT_COUNTING_BOARD = 335;

  private static final int LAYOUT_FRAGMENT_ALL_REWARDS = 440;

  private static final int LAYOUT_COUNTING_VIEW = 337;

  private static final int LAYOUT_FRAGMENT_BADGE_REWARD = 442;

  // Handles the internal layout ids 101 to 150.
  private final ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Every case either returns a binding or throws, so no case falls through into the next. The
    // ids follow the alphabetical order of the layout names: 101 is
    // activity_word_recognition_game2, 120 is course_unit_item and 150 is fragment_member_ship.
    // Each case is paired with exactly one layout name and one binding class.
    switch (internalId) {
      case  101: {
        // The string literal is the receiver of equals, so a null tag compares false instead of
        // throwing NullPointerException. A null tag reaches the IllegalArgumentException below,
        // and its message then ends with "null". Only the exact form "layout/<name>_0" is
        // accepted. Any other prefix or suffix on the tag, even for the same layout name, is
        // rejected here.
        if ("layout/activity_word_recognition_game2_0".equals(tag)) {
          return new GameQuestionBinding(bindingComponent, view);
        }
        // The message includes the received tag, so a failure shows which tag reached this id. A
        // view whose tag belongs to a different layout than the id asks for ends up here rather
        // than getting a binding of the wrong class.
        throw new IllegalArgumentException("The tag for activity_word_recognition_game2 is invalid. Received: " + tag);
      }
      case  102: {
        // The tag is compared character for character, including the spelling "pracitce". Changing
        // the spelling here alone would make every bind of this layout throw. The same applies to
        // "wiringting" under id 111 and "typeing" under id 135.
        if ("layout/additional_pracitce_card_0".equals(tag)) {
          return new GradientCardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for additional_pracitce_card is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/ai_chat_ending_footer_0".equals(tag)) {
          return new ItemChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ai_chat_ending_footer is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/ai_chat_ending_left_item_0".equals(tag)) {
          // Ids 104 and 105 are the left and right chat items. They use two distinct classes,
          // ChatSentenceBinding and ChatSentenceBinding3, so a view from one layout cannot be
          // bound with the other's class.
          return new ChatSentenceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ai_chat_ending_left_item is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/ai_chat_ending_right_item_0".equals(tag)) {
          return new ChatSentenceBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ai_chat_ending_right_item is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/all_category_view_0".equals(tag)) {
          // Ids 106 and 107 both bind into PowerFlow-named classes, PowerFlowTitleBinding and
          // PowerFlowBinding6. Ids 130 and 131 use PowerFlowBinding and PowerFlowPanelBinding.
          // These are four separate classes, one per layout. Keep them apart when editing.
          return new PowerFlowTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_category_view is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/all_level_view_0".equals(tag)) {
          return new PowerFlowBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_level_view is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/audio_speed_grid_0".equals(tag)) {
          return new SeekBarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for audio_speed_grid is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/base_game_path_view_0".equals(tag)) {
          return new GameNodeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for base_game_path_view is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/char_lesson_game_mode_view_0".equals(tag)) {
          return new CharLessonGameModeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for char_lesson_game_mode_view is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/character_wiringting_view_0".equals(tag)) {
          return new CharacterViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for character_wiringting_view is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/charlesson_finish_view_0".equals(tag)) {
          return new PictureCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for charlesson_finish_view is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/charlesson_practise_typing_input_view_0".equals(tag)) {
          return new CharLessonConstraintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for charlesson_practise_typing_input_view is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/check_panel_input_answer_view_0".equals(tag)) {
          return new RcTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for check_panel_input_answer_view is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/chicken_view_0".equals(tag)) {
          return new OptionCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chicken_view is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/component_detail_view_0".equals(tag)) {
          // component_detail_view maps to TextPairBinding2, not to a class named after the layout.
          // A rename on either side has to be applied in this case as well.
          return new TextPairBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for component_detail_view is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/countdown_star_in_headerbar_0".equals(tag)) {
          return new GameStarsBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for countdown_star_in_headerbar is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/counting_board_0".equals(tag)) {
          return new CountingBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counting_board is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/counting_view_0".equals(tag)) {
          return new LinearContainerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counting_view is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/course_unit_item_0".equals(tag)) {
          return new SectionViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_unit_item is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_book_intro_0".equals(tag)) {
          return new CardImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_book_intro is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_category_filter_0".equals(tag)) {
          return new FlowLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_category_filter is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dialog_char_mnemonic_0".equals(tag)) {
          return new CharMnemonicLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_char_mnemonic is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_charlesson_book_setting_0".equals(tag)) {
          return new ButtonCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charlesson_book_setting is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_charlesson_game_setting_0".equals(tag)) {
          return new CharLessonGameModeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charlesson_game_setting is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/dialog_charlesson_setting_0".equals(tag)) {
          return new SettingsSwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charlesson_setting is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/dialog_extra_learn_0".equals(tag)) {
          return new CharLessonSelectBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_extra_learn is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/dialog_extra_review_0".equals(tag)) {
          return new ButtonBarBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_extra_review is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/dialog_flash_listening_0".equals(tag)) {
          return new SwitchSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_flash_listening is invalid. Received: " + tag);
      }
      // dialog_level_filter (130) uses PowerFlowBinding, the class without a numeric suffix.
      // all_level_view (107) uses PowerFlowBinding6. Swapping the two would pass the tag check and
      // build the wrong binding type, because the check only looks at the tag.
      case  130: {
        if ("layout/dialog_level_filter_0".equals(tag)) {
          return new PowerFlowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_filter is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/dialog_new_question_content_0".equals(tag)) {
          return new PowerFlowPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_question_content is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_practice_setting_0".equals(tag)) {
          return new UnderlineFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_practice_setting is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new ImageButtonPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_speed_writing_0".equals(tag)) {
          return new ButtonPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_speed_writing is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_typeing_setting_0".equals(tag)) {
          return new DialogContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_typeing_setting is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/difficult_list_fragment_0".equals(tag)) {
          return new BackTopListBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for difficult_list_fragment is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/display_character_view_0".equals(tag)) {
          return new CharacterViewBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for display_character_view is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/exp_fragment_0".equals(tag)) {
          return new EncourageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exp_fragment is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fast_writing_activity_0".equals(tag)) {
          return new ExerciseLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fast_writing_activity is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/filter_tag_view_0".equals(tag)) {
          return new StateLabelTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_tag_view is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_ai_chat_feedback_0".equals(tag)) {
          return new FeedbackFormulBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_chat_feedback is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_all_rewards_0".equals(tag)) {
          return new StreakItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_rewards is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_badge_reward_0".equals(tag)) {
          return new BadgeCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_badge_reward is invalid. Received: " + tag);
      }
      // fragment_challenge_succ uses GradientCardBinding, while additional_pracitce_card (102)
      // uses GradientCardBinding3. Each layout keeps its own numbered class.
      case  144: {
        if ("layout/fragment_challenge_succ_0".equals(tag)) {
          return new GradientCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenge_succ is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_daily_quest_update_0".equals(tag)) {
          return new SkeletonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_quest_update is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_gain_coin_0".equals(tag)) {
          return new CoinWalletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gain_coin is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_hsk_rate_0".equals(tag)) {
          return new ReviewRateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hsk_rate is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_immerse_review_0".equals(tag)) {
          return new HskReadingBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_immerse_review is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_item_reward_0".equals(tag)) {
          return new GradientButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_reward is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/fragment_member_ship_0".equals(tag)) {
          return new MembershipIntroBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_ship is invalid. Received: " + tag);
      }
    }
    // Reached for any id the switch does not list, including every id outside 101 to 150. The
    // result is null rather than an exception, so callers must check for null before using the
    // binding.
    return null;
  }


    /**
     * Maps an internal layout id and a root view's tag to the matching ViewDataBinding subclass
     * through the DataBinderMapper contract. The binding class names do not follow the layout names
     * (fragment_p1 yields ResultScreenBinding, fragment_q3013 yields LessonCardBinding8). The switch
     * cases are the only link between a layout and its binding, so each id, tag string and class must
     * be changed together.
     */
  private static final int LAYOUT_496 = 496;

  private static final int LAYOUT_548 = 548;

  private static final int LAYOUT_550 = 550;

  private static final int LAYOUT_552 = 552;

  private static final int LAYOUT_554 = 554;

  private static final int LAYOUT_556 = 556;

  private static final int LAYOUT_505 = 505;

  private static final int LAYOUT_558 = 558;

  private static final int LAYOUT_560 = 560;

  private static final int LAYOUT_510 = 510;

  private static final int LAYOUT_562 = 562;

  private static final int LAYOUT_512 = 512;

  private static final int LAYOUT_564 = 564;

  private static final int LAYOUT_514 = 514;

  private static final int LAYOUT_566 = 566;

  private static final int LAYOUT_516 = 516;

  private static final int LAYOUT_568 = 568;

  private static final int LAYOUT_570 = 570;

  private static final int LAYOUT_572 = 572;

  private static final int LAYOUT_469 = 469;

  private static final int LAYOUT_574 = 574;

  private static final int LAYOUT_471 = 471;

  private static final int LAYOUT_576 = 576;

  private static final int LAYOUT_473 = 473;

  private static final int LAYOUT_526 = 526;

  private static final int LAYOUT_578 = 578;

  private static final int LAYOUT_475 = 475;

  private static final int LAYOUT_8 = 8;

  private static final int LAYOUT_528 = 528;

  private static final int LAYOUT_580 = 580;

  private static final int LAYOUT_477 = 477;

  private static final int LAYOUT_530 = 530;

  private static final int LAYOUT_582 = 582;

  private static final int LAYOUT_479 = 479;

  private static final int LAYOUT_532 = 532;

  private static final int LAYOUT_584 = 584;

  private static final int LAYOUT_481 = 481;

  private static final int LAYOUT_534 = 534;

  private static final int LAYOUT_586 = 586;

  // Creates the binding for internal layout ids 151 to 200 after checking the view's tag.
  private final ViewDataBinding createBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every id from 151 to 200 has its own case, and each case either returns a binding or throws.
    // No case falls through to a neighbour. For example, id 163 accepts only the tag
    // "layout/fragment_q2001_0" and builds a LessonQuestionBinding; any other tag for 163 throws,
    // even if it names a different known layout.
    switch(internalId) {
      case  151: {
        // The literal is on the left of equals, so a null tag, or a tag that is not a String,
        // simply fails the match instead of raising a NullPointerException. The match is exact,
        // including the "layout/" prefix and the "_0" suffix. A tag of "layout/fragment_p1_1" or
        // "fragment_p1_0" is rejected even though it names the same layout.
        if ("layout/fragment_p1_0".equals(tag)) {
          return new ResultScreenBinding(component, view);
        }
        // The message names the layout without the "layout/" prefix or "_0" suffix, then appends
        // the tag as received. A null tag therefore reads "Received: null", which separates a view
        // with no tag from a view tagged for another layout.
        throw new IllegalArgumentException("The tag for fragment_p1 is invalid. Received: " + tag);
      }
      case  152: {
        // As with every case here, the tag is checked before the binding is built, so a mismatched
        // view never reaches the binding constructor.
        if ("layout/fragment_p2_0".equals(tag)) {
          return new ToolTipLottieBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2 is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/fragment_p3_0".equals(tag)) {
          return new ToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p3 is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/fragment_p4_0".equals(tag)) {
          return new ToolTipLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p4 is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/fragment_p5_0".equals(tag)) {
          return new LessonContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p5 is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/fragment_p6_0".equals(tag)) {
          // The binding class names are not unique by theme (several tooltip, list and Lottie
          // bindings differ only by a trailing number). Rely on the tag string in each case, not
          // the class name, to tell which layout a binding belongs to.
          return new ToolTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p6 is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/fragment_p7_0".equals(tag)) {
          return new ToolTipBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p7 is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/fragment_p8_0".equals(tag)) {
          return new ToolTipLayoutBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p8 is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/fragment_q1001_0".equals(tag)) {
          return new ToolTipScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q1001 is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/fragment_q1002_0".equals(tag)) {
          return new ToolTipListBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q1002 is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/fragment_q1003_0".equals(tag)) {
          return new TooltipRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q1003 is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/fragment_q15_0".equals(tag)) {
          return new ToolTipListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q15 is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/fragment_q2001_0".equals(tag)) {
          return new LessonQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q2001 is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/fragment_q2003_0".equals(tag)) {
          return new RecyclerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q2003 is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/fragment_q2004_0".equals(tag)) {
          return new ToolTipListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q2004 is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/fragment_q2005_0".equals(tag)) {
          return new TrueFalseQuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q2005 is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/fragment_q3001_0".equals(tag)) {
          return new ExerciseResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3001 is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/fragment_q3002_0".equals(tag)) {
          return new ResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3002 is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/fragment_q3003_0".equals(tag)) {
          return new ToolTipListBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3003 is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/fragment_q3004_0".equals(tag)) {
          return new CharacterToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3004 is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/fragment_q3005_0".equals(tag)) {
          return new ScrollToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3005 is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/fragment_q3006_0".equals(tag)) {
          return new ComponentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3006 is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/fragment_q3007_0".equals(tag)) {
          return new CharacterButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3007 is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/fragment_q3010_0".equals(tag)) {
          return new ToolTipCharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3010 is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/fragment_q3013_0".equals(tag)) {
          return new LessonCardBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3013 is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/fragment_q3015_0".equals(tag)) {
          return new ToolTipRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3015 is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/fragment_q3016_0".equals(tag)) {
          return new ToolTipRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3016 is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/fragment_q3017_0".equals(tag)) {
          return new TooltipListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3017 is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/fragment_q3020_0".equals(tag)) {
          return new TipScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3020 is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/fragment_q3021_0".equals(tag)) {
          return new LottieResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3021 is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/fragment_q3022_0".equals(tag)) {
          return new DialogCharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3022 is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/fragment_q3023_0".equals(tag)) {
          return new CharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3023 is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/fragment_q3024_0".equals(tag)) {
          return new CharacterLottieBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3024 is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/fragment_q3025_0".equals(tag)) {
          return new CharLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3025 is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/fragment_q3026_0".equals(tag)) {
          return new CharacterWritingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3026 is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/fragment_q3032_0".equals(tag)) {
          return new InputQuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3032 is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/fragment_q3033_0".equals(tag)) {
          return new KeyboardInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3033 is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/fragment_q3035_0".equals(tag)) {
          return new HanziWholeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3035 is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/fragment_q3036_0".equals(tag)) {
          return new ChooseQuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3036 is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/fragment_q3037_0".equals(tag)) {
          return new PowerFlowTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3037 is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/fragment_q3038_0".equals(tag)) {
          return new QuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3038 is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/fragment_q3039_0".equals(tag)) {
          return new ScrollPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3039 is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/fragment_q3040_0".equals(tag)) {
          return new LottieTooltipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3040 is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/fragment_q3041_0".equals(tag)) {
          return new WordDetailBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3041 is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/fragment_q3042_0".equals(tag)) {
          return new LottieDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3042 is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/fragment_q3043_0".equals(tag)) {
          return new LottieToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3043 is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/fragment_q3044_0".equals(tag)) {
          return new ButtonPanelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3044 is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/fragment_q3045_0".equals(tag)) {
          return new ScrollPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3045 is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/fragment_q3046_0".equals(tag)) {
          return new ToolTipCharMnemonicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3046 is invalid. Received: " + tag);
      }
      case  200: {
        if ("layout/fragment_q3047_0".equals(tag)) {
          return new CharacterWritingBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3047 is invalid. Received: " + tag);
      }
    }
    // Null is returned only for ids outside 151 to 200, since every id inside that range returns
    // or throws above. A null result therefore means "not this range", while a bad tag for a known
    // id always surfaces as an IllegalArgumentException.
    return null;
  }


    /**
     * Maps internal layout ids to ViewDataBinding subclasses for the data binding runtime. The id
     * picks the class, and the view's tag only confirms that the view was inflated from the expected
     * layout.
     */

  private static final int LAYOUT_GROUP = 9;

  /**
   * These values run unevenly from 594 to 656. None of them falls in the 201 to 250 range that
   * createBindingForLayout switches on, so they cannot be used as case labels there.
   */
  private static final int LAYOUT_ID_594 = 594;
  private static final int LAYOUT_ID_596 = 596;
  private static final int LAYOUT_ID_598 = 598;
  private static final int LAYOUT_ID_640 = 640;
  private static final int LAYOUT_ID_642 = 642;
  private static final int LAYOUT_ID_644 = 644;
  private static final int LAYOUT_ID_646 = 646;
  private static final int LAYOUT_ID_648 = 648;
  private static final int LAYOUT_ID_650 = 650;

  // Creates the binding for internal layout ids 201 to 250, checking the view's layout tag first.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int internalId, Object tag) {
    // Any id outside 201 to 250 matches no case and reaches the final return null. Callers get
    // null rather than an exception and must check for it. Every case ends in a return or a throw,
    // so no case falls through into the next one.
    switch(internalId) {
      // Once a case is chosen, only the binding class inside it can be returned. If the tag
      // belongs to some other layout, this method throws; it never searches other cases for a
      // better match.
      case  201:
        // The literal sits on the left, so a null tag compares false and reaches the throw with
        // "Received: null" instead of a NullPointerException. The comparison is exact and
        // case-sensitive. It must match the "layout/" prefix, the layout name and the trailing
        // "_0".
        if ("layout/fragment_q3048_0".equals(tag)) {
          return new com.teltatro.databinding.CharacterWritingBinding8(component, view);
        }
        // The message omits the "layout/" prefix and the "_0" suffix but prints the received tag
        // in full. For id 201 with a null tag it reads "The tag for fragment_q3048 is invalid.
        // Received: null". That lets a missing tag be told apart from a wrong one.
        throw new IllegalArgumentException("The tag for fragment_q3048 is invalid. Received: " + tag);
      case  202:
        if ("layout/fragment_q3049_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipListBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3049 is invalid. Received: " + tag);
      case  203:
        if ("layout/fragment_q3050_0".equals(tag)) {
          return new com.teltatro.databinding.ViewPagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3050 is invalid. Received: " + tag);
      case  204:
        if ("layout/fragment_q3051_0".equals(tag)) {
          return new com.teltatro.databinding.CharSplitedLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3051 is invalid. Received: " + tag);
      case  205:
        if ("layout/fragment_q3052_0".equals(tag)) {
          return new ExerciseFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3052 is invalid. Received: " + tag);
      case  206:
        if ("layout/fragment_q36_0".equals(tag)) {
          return new com.teltatro.databinding.SpeakingResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q36 is invalid. Received: " + tag);
      case  207:
        if ("layout/fragment_q36_hc3_0".equals(tag)) {
          return new com.teltatro.databinding.SpeakingPracticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q36_hc3 is invalid. Received: " + tag);
      case  208:
        if ("layout/fragment_q4_0".equals(tag)) {
          return new com.teltatro.databinding.PowerFlowBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q4 is invalid. Received: " + tag);
      case  209:
        if ("layout/fragment_q43a_0".equals(tag)) {
          return new com.teltatro.databinding.VideoQuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q43a is invalid. Received: " + tag);
      case  210:
        if ("layout/fragment_q44a_0".equals(tag)) {
          return new com.teltatro.databinding.VideoQuestionBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q44a is invalid. Received: " + tag);
      case  211:
        if ("layout/fragment_q45_new_0".equals(tag)) {
          return new com.teltatro.databinding.LessonDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q45_new is invalid. Received: " + tag);
      case  212:
        if ("layout/fragment_q52_0".equals(tag)) {
          return new com.teltatro.databinding.KeyboardPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q52 is invalid. Received: " + tag);
      case  213:
        if ("layout/fragment_q54_0".equals(tag)) {
          return new com.teltatro.databinding.ExerciseListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q54 is invalid. Received: " + tag);
      case  214:
        if ("layout/fragment_q55_0".equals(tag)) {
          return new com.teltatro.databinding.LabelPowerFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q55 is invalid. Received: " + tag);
      case  215:
        if ("layout/fragment_q57_0".equals(tag)) {
          return new com.teltatro.databinding.RecyclerScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q57 is invalid. Received: " + tag);
      case  216:
        if ("layout/fragment_q58_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipListBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q58 is invalid. Received: " + tag);
      case  217:
        if ("layout/fragment_q59_0".equals(tag)) {
          return new com.teltatro.databinding.WordPracticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q59 is invalid. Received: " + tag);
      case  218:
        if ("layout/fragment_q6_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipGuidelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q6 is invalid. Received: " + tag);
      case  219:
        if ("layout/fragment_q60_0".equals(tag)) {
          return new com.teltatro.databinding.AudioMessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q60 is invalid. Received: " + tag);
      case  220:
        if ("layout/fragment_q65_0".equals(tag)) {
          return new com.teltatro.databinding.ReadingContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q65 is invalid. Received: " + tag);
      case  221:
        if ("layout/fragment_q67_0".equals(tag)) {
          return new com.teltatro.databinding.WordPracticeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q67 is invalid. Received: " + tag);
      case  222:
        if ("layout/fragment_q70_0".equals(tag)) {
          return new com.teltatro.databinding.ContentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q70 is invalid. Received: " + tag);
      case  223:
        if ("layout/fragment_q71_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q71 is invalid. Received: " + tag);
      case  224:
        if ("layout/fragment_q72_0".equals(tag)) {
          return new ExerciseHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q72 is invalid. Received: " + tag);
      case  225:
        if ("layout/fragment_q73_0".equals(tag)) {
          return new com.teltatro.databinding.TrueFalseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q73 is invalid. Received: " + tag);
      case  226:
        if ("layout/fragment_q74_0".equals(tag)) {
          return new com.teltatro.databinding.PowerFlowBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q74 is invalid. Received: " + tag);
      case  227:
        if ("layout/fragment_q75_0".equals(tag)) {
          return new com.teltatro.databinding.QuestionScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q75 is invalid. Received: " + tag);
      case  228:
        if ("layout/fragment_q76_0".equals(tag)) {
          return new com.teltatro.databinding.RecyclerButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q76 is invalid. Received: " + tag);
      case  229:
        if ("layout/fragment_q77_0".equals(tag)) {
          return new com.teltatro.databinding.HeaderPowerFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q77 is invalid. Received: " + tag);
      // Binding class names do not follow layout names here. For example,
      // fragment_short_cut_ending builds HcButtonLayoutBinding and fragment_tone4 builds
      // TipBinding. Each case is therefore the only record of its pairing. Changing a class in one
      // case gives views of that layout a different binding, and the tag check would still pass
      // because it tests only the tag.
      case  230:
        if ("layout/fragment_short_cut_ending_0".equals(tag)) {
          return new com.teltatro.databinding.HcButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_cut_ending is invalid. Received: " + tag);
      case  231:
        if ("layout/fragment_streak_complete_0".equals(tag)) {
          return new com.teltatro.databinding.MilestoneResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_streak_complete is invalid. Received: " + tag);
      case  232:
        if ("layout/fragment_tone1_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone1 is invalid. Received: " + tag);
      case  233:
        if ("layout/fragment_tone2_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone2 is invalid. Received: " + tag);
      case  234:
        if ("layout/fragment_tone3_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone3 is invalid. Received: " + tag);
      case  235:
        if ("layout/fragment_tone4_0".equals(tag)) {
          return new com.teltatro.databinding.TipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone4 is invalid. Received: " + tag);
      case  236:
        if ("layout/fragment_tone5_0".equals(tag)) {
          return new com.teltatro.databinding.TitleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone5 is invalid. Received: " + tag);
      case  237:
        if ("layout/fragment_tone6_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone6 is invalid. Received: " + tag);
      case  238:
        if ("layout/fragment_tone7_0".equals(tag)) {
          return new com.teltatro.databinding.ZalneVioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone7 is invalid. Received: " + tag);
      case  239:
        if ("layout/fragment_tone8_0".equals(tag)) {
          return new com.teltatro.databinding.ZalneVioBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone8 is invalid. Received: " + tag);
      // The game_* and game_viewholder_* layouts use the same pattern as the fragment layouts.
      // Each id accepts exactly one tag string, and any other tag throws IllegalArgumentException.
      case  240:
        // game_viewholder_1 through game_viewholder_7 occupy consecutive ids 244 to 250 in numeric
        // order. Their binding classes are not numbered the same way, so the class cannot be
        // derived from the suffix.
        if ("layout/fragment_tone9_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipLayoutBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone9 is invalid. Received: " + tag);
      case  241:
        if ("layout/fragment_user_center2_0".equals(tag)) {
          return new com.teltatro.databinding.MeFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center2 is invalid. Received: " + tag);
      case  242:
        if ("layout/game_header_bar_0".equals(tag)) {
          return new com.teltatro.databinding.CountdownBoardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_header_bar is invalid. Received: " + tag);
      case  243:
        if ("layout/game_star_0".equals(tag)) {
          return new com.teltatro.databinding.SingleImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_star is invalid. Received: " + tag);
      case  244:
        if ("layout/game_viewholder_1_0".equals(tag)) {
          return new com.teltatro.databinding.GamePathBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_1 is invalid. Received: " + tag);
      case  245:
        if ("layout/game_viewholder_2_0".equals(tag)) {
          return new com.teltatro.databinding.GamePathBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_2 is invalid. Received: " + tag);
      case  246:
        if ("layout/game_viewholder_3_0".equals(tag)) {
          return new com.teltatro.databinding.CenterGamePathBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_3 is invalid. Received: " + tag);
      case  247:
        if ("layout/game_viewholder_4_0".equals(tag)) {
          return new com.teltatro.databinding.Right1GamePathBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_4 is invalid. Received: " + tag);
      case  248:
        if ("layout/game_viewholder_5_0".equals(tag)) {
          return new com.teltatro.databinding.Right2GamePathItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_5 is invalid. Received: " + tag);
      case  249:
        if ("layout/game_viewholder_6_0".equals(tag)) {
          return new com.teltatro.databinding.ImagePairBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_6 is invalid. Received: " + tag);
      case  250:
        if ("layout/game_viewholder_7_0".equals(tag)) {
          return new com.teltatro.databinding.ImagePairBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_7 is invalid. Received: " + tag);
    }
    // This line is reached only when internalId lies outside 201 to 250. Inside that range every
    // path either returns a binding or throws.
    return null;
  }

    /**
     * Resolves an internal layout id to its binding class. Each id is paired with exactly one expected
     * root tag and one binding type. The tag check guards against building a binding over a view
     * inflated from a different layout.
     */

  // Creates the binding for layout ids 251..300 after checking the root view's layout tag.
  private final ViewDataBinding createBinding4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The ids in this method are contiguous from 251 to 300, one per case. An added layout in this
    // block needs a new case with its own tag string, and the exception message must name the same
    // layout.
    switch(internalId) {
      case 251: {
        // The tag must equal "layout/hanzi_whole_view_0" exactly, including the "layout/" prefix
        // and the "_0" suffix. The literal is the receiver of equals, so a null tag fails the test
        // instead of throwing NullPointerException, and the message then reads "Received: null".
        // Every case below follows the same rule.
        if ("layout/hanzi_whole_view_0".equals(tag)) {
          return new HanziLessonBinding(component, view);
        }
        // A known id with a mismatched tag is an error, not a miss. It throws instead of returning
        // null, so a view whose root tag names another layout or another folder fails loudly here.
        // The message gives the bare layout name, without the "layout/" prefix or the "_0" suffix.
        throw new IllegalArgumentException("The tag for hanzi_whole_view is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/hc3_bags_list_fragment_0".equals(tag)) {
          return new ListPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_bags_list_fragment is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/hc3_difficult_list_fragment_0".equals(tag)) {
          // Binding class names do not follow layout names in this table, so only this switch
          // fixes which class a tag produces. Changing a tag string without checking the class it
          // returns would bind the view to the wrong type, and that mistake does not throw.
          return new ModeSelectLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_difficult_list_fragment is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/hc3_home_fragment_0".equals(tag)) {
          return new CourseOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_home_fragment is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/hc3_practice_fragment_0".equals(tag)) {
          return new PracticeHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_practice_fragment is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/hc3_word_detail_tab_0".equals(tag)) {
          return new TabViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_word_detail_tab is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/hsk_filter_layout_0".equals(tag)) {
          return new TagFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_filter_layout is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/hsk_first_page_0".equals(tag)) {
          // The numeric suffixes run opposite to the layout names: hsk_first_page gets
          // HskReadingBinding10 and hsk_first_page2 gets HskReadingBinding9. Keep each pairing as
          // it stands rather than lining the numbers up.
          return new HskReadingBinding10(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_first_page is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/hsk_first_page2_0".equals(tag)) {
          return new HskReadingBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_first_page2 is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/hsk_item_0".equals(tag)) {
          return new CardLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_item is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/hsk_level_tag_0".equals(tag)) {
          return new ImageTextBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_level_tag is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/hsk_library_page_0".equals(tag)) {
          return new HskCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_library_page is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/hsk_reading_tab_0".equals(tag)) {
          return new HSKReadingTabBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_reading_tab is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/hsk_reading_word_card_0".equals(tag)) {
          return new WordCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_reading_word_card is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/hsk_sample_view_0".equals(tag)) {
          return new TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_sample_view is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/hsk_underline_filter_0".equals(tag)) {
          return new ImageButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_underline_filter is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/input_mode_check_button_0".equals(tag)) {
          return new ButtonBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_mode_check_button is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/input_view_in_label_question_0".equals(tag)) {
          return new InputEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_view_in_label_question is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/item_all_reward_0".equals(tag)) {
          return new TripleTextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_reward is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/item_app_icon_shop_0".equals(tag)) {
          return new CoinPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_icon_shop is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/item_char_word_list_0".equals(tag)) {
          return new CharacterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_char_word_list is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/item_charlesson_book_select_0".equals(tag)) {
          return new BookCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charlesson_book_select is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/item_course_adapter_footer_0".equals(tag)) {
          return new ButtonBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_adapter_footer is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/item_daily_quest_display_divider_0".equals(tag)) {
          return new RootOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_quest_display_divider is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/item_daily_quest_display_task_0".equals(tag)) {
          return new DailyQuestItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_quest_display_task is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/item_daily_quest_update_0".equals(tag)) {
          return new DailyQuestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_quest_update is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/item_game_node_pop_0".equals(tag)) {
          return new RCItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_node_pop is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/item_hc3_hanzi_compound_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hc3_hanzi_compound is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/item_hc3_hanzi_single_0".equals(tag)) {
          return new CharacterHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hc3_hanzi_single is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/item_hsk_level_filter_adapter_item_0".equals(tag)) {
          return new HskFilterItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hsk_level_filter_adapter_item is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/item_hsk_reviews_adapter_item_0".equals(tag)) {
          return new ReviewItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hsk_reviews_adapter_item is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/item_intro_tab_0".equals(tag)) {
          return new RoundCornerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intro_tab is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/item_membership_layout_0".equals(tag)) {
          return new ItemMembershipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_membership_layout is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/item_popular_collection_adapter_item_0".equals(tag)) {
          return new ProgressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_collection_adapter_item is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/item_premium_grammar_list_0".equals(tag)) {
          // This divider layout maps to RootOnlyBindingImpl. Its tag is checked the same way as
          // the others, so a mismatch still throws.
          return new MasteryCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_grammar_list is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/item_premium_word_list_0".equals(tag)) {
          // Several layouts map to numbered variants of similar binding names
          // (HskFilterItemBinding3 here, MasteryCardBinding2 and 3 below). Each variant belongs to
          // exactly one tag, so the variants are not interchangeable.
          return new MasteryCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_word_list is invalid. Received: " + tag);
      }
      case 287: {
        // MasteryCardBinding2 and MasteryCardBinding3 serve two different layouts,
        // item_premium_grammar_list and item_premium_word_list. Swapping the returned classes
        // would compile but bind each view to the other's type.
        if ("layout/item_pricelayout_0".equals(tag)) {
          return new ConstraintItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pricelayout is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/item_q3045_character_meaning_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_q3045_character_meaning is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/item_q3045_sample_sentence_0".equals(tag)) {
          return new ItemQ3045SampleSentenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_q3045_sample_sentence is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/item_q3045_sample_word_0".equals(tag)) {
          return new ButtonTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_q3045_sample_word is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/item_review_list_child_0".equals(tag)) {
          return new LessonCardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review_list_child is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/item_reward_item_0".equals(tag)) {
          return new ItemRewardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_item is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/item_search_history_item_0".equals(tag)) {
          return new ItemSearchHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_item is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/item_sort_0".equals(tag)) {
          return new RCImageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sort is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/item_tone5_audio_0".equals(tag)) {
          return new TextIconBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tone5_audio is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/item_topic_0".equals(tag)) {
          return new ProgressCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/item_topic_reading_0".equals(tag)) {
          return new LessonStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_reading is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/item_topic_reading_intro_0".equals(tag)) {
          return new FrameContainerBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_reading_intro is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/item_topic_select_adapter_0".equals(tag)) {
          return new TopicItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_select_adapter is invalid. Received: " + tag);
      }
      case 300: {
        // This is the last id in the block. An id of 301 or above falls through to the null return
        // rather than to an exception.
        if ("layout/item_tt_collect_0".equals(tag)) {
          return new TTCollectItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tt_collect is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 251..300. Null here means the id is not handled in this
    // range, unlike the exceptions above, which mean the id matched but the view's tag did not.
    return null;
  }


    /**
     * Maps an internal layout id, plus the tag on the view's root, to the generated binding class for
     * that layout. Each id is tied to exactly one tag string and one binding constructor. Changing any
     * of the three means keeping the other two in step.
     */
  private static final int LAYOUT_CONSTANT_11 = 11;

  // Creates the binding for layout ids 301..350 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. Any id outside
    // 301..350 matches no case and skips the tag check entirely.
    switch(internalId) {
      // Each case follows the same pattern: check the expected tag, then construct the binding.
      // For example, id 304 with tag "layout/kp_grammar_topiced_list_fragment_0" yields a
      // KpGrammarTopicedListFragmentBinding. The same id with any other tag throws.
      case  301: {
        // The tag is compared with equals() called on the literal, so a null tag is safe and
        // reaches the throw instead of a NullPointerException. Only the exact string matches,
        // including the "layout/" prefix and the "_0" suffix. A tag with any other suffix or case
        // is rejected.
        if ("layout/item_tt_item_adapter_0".equals(tag)) {
          // The component and view are passed through unchanged to the binding constructor. This
          // method does no inflation or view lookup of its own.
          return new TTItemBindingImpl(component, view);
        }
        // A tag that does not match fails fast, and the message includes the value received. For
        // example, id 301 with a null tag throws "The tag for item_tt_item_adapter is invalid.
        // Received: null", because string concatenation renders null as "null". This way no
        // binding is built over a view from a different layout.
        throw new IllegalArgumentException("The tag for item_tt_item_adapter is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/iten_hor_card_0".equals(tag)) {
          return new HskReadingBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for iten_hor_card is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/kp_char_topiced_list_fragment_0".equals(tag)) {
          return new ListFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_char_topiced_list_fragment is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/kp_grammar_topiced_list_fragment_0".equals(tag)) {
          return new KpGrammarTopicedListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_grammar_topiced_list_fragment is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/kp_masteried_char_list_fragment_0".equals(tag)) {
          return new BackTopListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_masteried_char_list_fragment is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/kp_masteried_grammar_list_fragment_0".equals(tag)) {
          return new NotificationListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_masteried_grammar_list_fragment is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/kp_masteried_list_fragment_0".equals(tag)) {
          return new RecyclerNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_masteried_list_fragment is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/kp_word_topiced_list_fragment_0".equals(tag)) {
          return new BackTopListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_word_topiced_list_fragment is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/laout_hsk_progress_icon_0".equals(tag)) {
          return new LessonStateIconBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for laout_hsk_progress_icon is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/layout_account_view_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_view is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/layout_activity_game_path_0".equals(tag)) {
          return new ProfileHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_game_path is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/layout_activity_hc3_reading_intro_0".equals(tag)) {
          return new HeaderPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_hc3_reading_intro is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/layout_add_account_view_0".equals(tag)) {
          return new CardItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_account_view is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/layout_adjustable_label_view_0".equals(tag)) {
          return new SearchBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_adjustable_label_view is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/layout_ai_chat_main_page_left_0".equals(tag)) {
          return new AiChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_main_page_left is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/layout_ai_chat_main_page_right_0".equals(tag)) {
          return new AIChatInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_main_page_right is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/layout_ai_chat_over_limit_0".equals(tag)) {
          return new HeaderBarLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_over_limit is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/layout_ai_chat_tag_0".equals(tag)) {
          return new AudioLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_tag is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/layout_ai_chat_warning_view_0".equals(tag)) {
          return new HcButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_warning_view is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/layout_ai_detail_activity_0".equals(tag)) {
          return new CommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_detail_activity is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/layout_ai_keypoints_0".equals(tag)) {
          return new SubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_keypoints is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/layout_ai_lesson_button_0".equals(tag)) {
          return new SkeletonLoadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_lesson_button is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/layout_ai_structure_0".equals(tag)) {
          return new ImageTitleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_structure is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/layout_author_name_0".equals(tag)) {
          return new TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_author_name is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/layout_back_top_btn_0".equals(tag)) {
          return new SingleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_back_top_btn is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/layout_badge_level_textview_0".equals(tag)) {
          return new StrokeBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_badge_level_textview is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/layout_badge_share_card_0".equals(tag)) {
          return new LevelRecordSkeletonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_badge_share_card is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/layout_badge_view_2_0".equals(tag)) {
          return new BadgeLevelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_badge_view_2 is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/layout_base_choose_item_0".equals(tag)) {
          return new ChooseCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_choose_item is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/layout_base_game_cup_0".equals(tag)) {
          return new SingleTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_game_cup is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/layout_basic_topic_0".equals(tag)) {
          return new ReviewBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_basic_topic is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/layout_book_card_0".equals(tag)) {
          return new LessonCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_card is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/layout_category_block_0".equals(tag)) {
          return new GradientTextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_block is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/layout_category_block_wall_0".equals(tag)) {
          return new HSKTitleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_block_wall is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/layout_celebrate_view_0".equals(tag)) {
          return new LottieFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_celebrate_view is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/layout_chapter_drawer_0".equals(tag)) {
          return new ReadingPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chapter_drawer is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/layout_character_view_item_0".equals(tag)) {
          return new CharacterViewBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_character_view_item is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/layout_charlesson_common_select_view_0".equals(tag)) {
          return new FrameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charlesson_common_select_view is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/layout_charpter_card_0".equals(tag)) {
          return new ProgressLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charpter_card is invalid. Received: " + tag);
      }
      // Case labels must stay unique, or the switch will not compile. They also must stay within
      // 301..350 so the range stated for this method holds.
      case  340: {
        if ("layout/layout_chat_bar_0".equals(tag)) {
          return new IconTextItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_bar is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/layout_chat_bar_left_0".equals(tag)) {
          return new ProgressPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_bar_left is invalid. Received: " + tag);
      }
      case  342: {
        if ("layout/layout_chat_bar_right_0".equals(tag)) {
          return new LoadingOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_bar_right is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/layout_chat_button_0".equals(tag)) {
          return new AiChatBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_button is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/layout_chat_feed_back_0".equals(tag)) {
          return new AiFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_feed_back is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/layout_chat_function_buttons_0".equals(tag)) {
          return new ImageGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_function_buttons is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/layout_chat_intro_view_0".equals(tag)) {
          return new LessonHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_intro_view is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/layout_chat_sentence_0".equals(tag)) {
          return new LessonContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_sentence is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/layout_choose_card_0".equals(tag)) {
          return new CelebrateLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_choose_card is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/layout_coin_gain_view_0".equals(tag)) {
          return new LayoutCoinGainViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_gain_view is invalid. Received: " + tag);
      }
      // 350 is the highest id this method handles. An id of 351 or above reaches the null return,
      // so adding a layout past this range needs handling outside this switch.
      case  350: {
        if ("layout/layout_coin_price_label_0".equals(tag)) {
          return new TextImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_price_label is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 301..350. The result is null, not an exception, so callers must
    // be ready for null. Neither the view nor the tag is inspected on this path.
    return null;
  }


    /**
     * Maps a layout id plus the tag found on the view's root to the generated binding class for that
     * layout. Each id has exactly one accepted tag and one binding class, so a layout rename or a
     * regenerated id table must change the id, the tag string and the constructor together.
     */
  // Creates the binding for layout ids 351 to 400 after checking the view's layout tag.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Ids from 351 to 400 are handled here. Any other id falls through the switch without a match
    // and reaches the null return at the end, not an exception.
    switch (localizedLayoutId) {
      case 351: {
        // Calling equals on the literal keeps a null tag from raising a NullPointerException. A
        // null or non-String tag simply fails the check and ends up in the
        // IllegalArgumentException below, whose message reads "Received: null" for a null tag. The
        // match is exact and case-sensitive, so "layout/layout_coin_wallet_0" is accepted while
        // "layout/layout_coin_wallet" or any other suffix is rejected.
        if ("layout/layout_coin_wallet_0".equals(tag)) {
          // The binding class name here does not follow the layout name, so look up the pairing
          // case by case. Swapping constructors between cases still compiles but hands the caller
          // a binding whose fields point at a different view tree.
          return new RelativeCardBinding2(bindingComponent, view);
        }
        // A known id that arrives with the wrong tag is a hard failure rather than a null result.
        // Callers can tell "not this mapper's id" (null) apart from "id and inflated view
        // disagree" (exception).
        throw new IllegalArgumentException("The tag for layout_coin_wallet is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/layout_combo_view_0".equals(tag)) {
          return new SkeletonLottieBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_combo_view is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/layout_common_tab_view_0".equals(tag)) {
          return new CardFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_tab_view is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/layout_component_view_0".equals(tag)) {
          return new ZigzagLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_component_view is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/layout_corner_text_label_0".equals(tag)) {
          return new RelativeTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_corner_text_label is invalid. Received: " + tag);
      }
      case 356: {
        // The tag literal must keep the exact spelling used for the layout resource, "bannar"
        // included. Changing it only here makes every inflation of this layout throw.
        if ("layout/layout_countdown_bannar_0".equals(tag)) {
          return new ImageTextLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_countdown_bannar is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/layout_countdown_gift_box_0".equals(tag)) {
          return new CountDownBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_countdown_gift_box is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/layout_course_header_0".equals(tag)) {
          return new WordCardItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_header is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/layout_course_kp_label_0".equals(tag)) {
          return new CourseKpLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_kp_label is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/layout_course_path_window_view_0".equals(tag)) {
          // This case builds LessonCardBindingImpl, while the case for
          // layout_fragment_charlesson_study builds LessonCardBinding. They are separate classes,
          // so do not merge the two cases or swap one class for the other.
          return new LessonCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_path_window_view is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/layout_course_point_0".equals(tag)) {
          return new OvalProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_point is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/layout_course_skill_pie_point_0".equals(tag)) {
          return new RewardedSkillBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_skill_pie_point is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/layout_course_stars_view_0".equals(tag)) {
          return new GameStarsBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_stars_view is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/layout_course_window_display_layout_0".equals(tag)) {
          return new CoursePathWindowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_window_display_layout is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/layout_custom_progress_bar_0".equals(tag)) {
          return new ProgressLottieBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_progress_bar is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/layout_daily_quest_count_down_view_0".equals(tag)) {
          return new IconTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_quest_count_down_view is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/layout_daily_quest_item_0".equals(tag)) {
          return new TextProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_quest_item is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/layout_daily_quest_progress_view_0".equals(tag)) {
          return new LessonIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_quest_progress_view is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/layout_detail_title_view_0".equals(tag)) {
          return new ConstraintRcTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_title_view is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/layout_dialog_send_0".equals(tag)) {
          return new LottieOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_send is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/layout_dialog_view_t45_0".equals(tag)) {
          return new VideoQuestionBinding8(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_view_t45 is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/layout_edit_word_layout_0".equals(tag)) {
          return new WgrEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_word_layout is invalid. Received: " + tag);
      }
      case 373: {
        if ("layout/layout_encourage_label_0".equals(tag)) {
          return new SkeletonLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_encourage_label is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/layout_entrance_bar_0".equals(tag)) {
          return new StreakDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_entrance_bar is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/layout_entry_card_0".equals(tag)) {
          return new CardImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_entry_card is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/layout_entry_card2_0".equals(tag)) {
          return new CardFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_entry_card2 is invalid. Received: " + tag);
      }
      case 377: {
        if ("layout/layout_exclamation_view_0".equals(tag)) {
          return new ButtonPairBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_exclamation_view is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/layout_exp_view_0".equals(tag)) {
          return new ExpViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_exp_view is invalid. Received: " + tag);
      }
      case 379: {
        // Because the comparison is whole-string equality, this tag does not also match the
        // "_child" layout handled in the next case. The two names share a prefix but each is only
        // accepted under its own id.
        if ("layout/layout_expandable_course_change_card_0".equals(tag)) {
          return new CourseChangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_expandable_course_change_card is invalid. Received: " + tag);
      }
      case 380: {
        // This is the child variant of the card above. The tag
        // "layout/layout_expandable_course_change_card_child_0" is accepted only for this id and
        // maps to CourseKpBinding2.
        if ("layout/layout_expandable_course_change_card_child_0".equals(tag)) {
          return new CourseKpBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_expandable_course_change_card_child is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/layout_fast_listen_speaker_0".equals(tag)) {
          return new CircleProgressItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fast_listen_speaker is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/layout_fixed_height_select_review_0".equals(tag)) {
          return new CommentItemBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fixed_height_select_review is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/layout_flower_icon_0".equals(tag)) {
          return new ImagePairBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_flower_icon is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/layout_flower_title_0".equals(tag)) {
          return new ChapterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_flower_title is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/layout_fragment_char_basic_lesson_0".equals(tag)) {
          return new RecyclerListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_char_basic_lesson is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/layout_fragment_charlesson_study_0".equals(tag)) {
          // This pairs with the LessonCardBindingImpl case earlier in the switch. This layout gets
          // the LessonCardBinding class, not the Impl one.
          return new LessonCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_charlesson_study is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/layout_fragment_charlesson_word_list_0".equals(tag)) {
          return new ReviewPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_charlesson_word_list is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/layout_fragment_hsk_0".equals(tag)) {
          return new RelativeWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/layout_fragment_hsk_my_page_0".equals(tag)) {
          return new HskBookshelfViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk_my_page is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/layout_fragment_hsk_reading_0".equals(tag)) {
          return new HskReadingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk_reading is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/layout_fragment_hsk_story_0".equals(tag)) {
          return new ViewPagerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk_story is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/layout_fragment_hsk_word_page_0".equals(tag)) {
          return new ReadingCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk_word_page is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/layout_fragment_reading_0".equals(tag)) {
          return new NotificationProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_reading is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/layout_fragment_scene_bg_0".equals(tag)) {
          return new SingleImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_scene_bg is invalid. Received: " + tag);
      }
      case 395: {
        if ("layout/layout_g_card_header_0".equals(tag)) {
          return new TextFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_card_header is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/layout_g_mother_child_view_0".equals(tag)) {
          return new IconTextRelativeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_mother_child_view is invalid. Received: " + tag);
      }
      case 397: {
        if ("layout/layout_g_mother_slot_view_0".equals(tag)) {
          return new LinearFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_mother_slot_view is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/layout_g_plain_content_0".equals(tag)) {
          return new FrameTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_plain_content is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/layout_g_sentence_0".equals(tag)) {
          return new MasteryLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_sentence is invalid. Received: " + tag);
      }
      // This is the last id in this method's range. An id of 401 or higher is not matched here and
      // returns null.
      case 400: {
        if ("layout/layout_g_struct_view_0".equals(tag)) {
          return new FrameLabelsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_struct_view is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 351 to 400, because every matched case either returns a
    // binding or throws. Callers must treat null as "no binding from this range" and try elsewhere
    // or fail themselves.
    return null;
  }


    /*
     * Maps layout tags to generated binding classes.
     * Layout ids 401 through 450 share one shape here:
     * check the tag and construct the matching binding.
     */
    /**
     * Builds the binding for one layout whose id is in the range 401 to 450. The id selects both
     * the expected tag and the binding class. The tag from the inflated root view must then match
     * that layout exactly. A matching tag yields a new binding built from the given component and
     * view. A mismatched tag throws, and an id outside the range yields null.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
        // The ids run without gaps from 401 to 450 and follow the alphabetical order of the layout
        // names. Adding or removing a case shifts which layout an id stands for, so an id and its
        // tag string must always change together.
        switch (internalId) {
            case 401:
                // The literal is the receiver of equals, so a null tag does not raise a
                // NullPointerException. It fails the comparison and reaches the throw, whose
                // message then reads "Received: null". A tag that is not a String also fails,
                // because String.equals only matches another String.
                if ("layout/layout_game_arcade_view_0".equals(tag)) {
                    // A new binding is constructed on every call and nothing is cached here, so
                    // two calls for the same view build two separate bindings.
                    return new GameBoxCardBinding(component, view);
                }
                // Every case ends in a return or a throw, so no case falls through into the next.
                // New cases must keep this shape, or a mismatched tag would silently build the
                // following layout's binding.
                throw new IllegalArgumentException("The tag for layout_game_arcade_view is invalid. Received: " + tag);
            case 402:
                // Each layout accepts only its tag ending in _0. A root view tagged with the same
                // layout name but any other suffix reaches the throw.
                if ("layout/layout_game_box_0".equals(tag)) {
                    return new CardItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_game_box is invalid. Received: " + tag);
            case 403:
                if ("layout/layout_game_card_0".equals(tag)) {
                    return new IconTextItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_game_card is invalid. Received: " + tag);
            case 404:
                if ("layout/layout_game_node_0".equals(tag)) {
                    return new ImageTextBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_game_node is invalid. Received: " + tag);
            case 405:
                if ("layout/layout_game_node_popup_0".equals(tag)) {
                    return new ReviewListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_game_node_popup is invalid. Received: " + tag);
            case 406:
                if ("layout/layout_gas_station_view_0".equals(tag)) {
                    return new ReadingCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_gas_station_view is invalid. Received: " + tag);
            case 407:
                if ("layout/layout_general_play_bar_0".equals(tag)) {
                    return new ProgressCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_general_play_bar is invalid. Received: " + tag);
            case 408:
                if ("layout/layout_go_liter_translate_btn_0".equals(tag)) {
                    return new ChoiceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_go_liter_translate_btn is invalid. Received: " + tag);
            case 409:
                if ("layout/layout_google_form_view_0".equals(tag)) {
                    return new AiLessonButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_google_form_view is invalid. Received: " + tag);
            case 410:
                if ("layout/layout_gradient_divider_0".equals(tag)) {
                    return new SimpleFrameBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_gradient_divider is invalid. Received: " + tag);
            case 411:
                if ("layout/layout_grammar_detail_0".equals(tag)) {
                    return new LessonListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_grammar_detail is invalid. Received: " + tag);
            case 412:
                if ("layout/layout_grammar_title_0".equals(tag)) {
                    return new SimpleTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_grammar_title is invalid. Received: " + tag);
            case 413:
                if ("layout/layout_hanzi_view_for_charlesson_0".equals(tag)) {
                    return new ZigzagLessonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hanzi_view_for_charlesson is invalid. Received: " + tag);
            case 414:
                if ("layout/layout_hc3_character_navigation_0".equals(tag)) {
                    return new HorizontalScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_character_navigation is invalid. Received: " + tag);
            case 415:
                if ("layout/layout_hc3_grammar_card_view_0".equals(tag)) {
                    return new GrammarCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_grammar_card_view is invalid. Received: " + tag);
            case 416:
                if ("layout/layout_hc3_single_word_view_0".equals(tag)) {
                    return new SubcomponentJointBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_single_word_view is invalid. Received: " + tag);
            case 417:
                if ("layout/layout_hc3_word_bubble_view_0".equals(tag)) {
                    return new Hc3WordDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_word_bubble_view is invalid. Received: " + tag);
            case 418:
                if ("layout/layout_hc3_word_character_component_view_0".equals(tag)) {
                    return new LinearContainerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_word_character_component_view is invalid. Received: " + tag);
            case 419:
                if ("layout/layout_hc3_word_character_detail_view_0".equals(tag)) {
                    return new IconLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_word_character_detail_view is invalid. Received: " + tag);
            case 420:
                if ("layout/layout_hc3_word_layout_0".equals(tag)) {
                    return new LessonListBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_word_layout is invalid. Received: " + tag);
            case 421:
                if ("layout/layout_hc_button_0".equals(tag)) {
                    return new RelativeIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc_button is invalid. Received: " + tag);
            case 422:
                if ("layout/layout_header_curtain_0".equals(tag)) {
                    return new GradientLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_curtain is invalid. Received: " + tag);
            case 423:
                if ("layout/layout_hsk_blocks_0".equals(tag)) {
                    // layout_hsk_blocks builds SingleTextBinding3, not HskBlocksBinding2. That
                    // class belongs to layout_hsk_blocks_wall in the next case.
                    return new SingleTextBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_blocks is invalid. Received: " + tag);
            case 424:
                if ("layout/layout_hsk_blocks_wall_0".equals(tag)) {
                    return new HskBlocksBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_blocks_wall is invalid. Received: " + tag);
            case 425:
                if ("layout/layout_hsk_bookshelf_view_0".equals(tag)) {
                    return new HskReadingBinding12(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_bookshelf_view is invalid. Received: " + tag);
            case 426:
                // The trailing 2 is part of the layout name layout_hsk_bookshelf_view2, and only
                // the final _0 is the tag suffix. This is a separate layout from
                // layout_hsk_bookshelf_view above and builds a different binding.
                if ("layout/layout_hsk_bookshelf_view2_0".equals(tag)) {
                    return new HskReadingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_bookshelf_view2 is invalid. Received: " + tag);
            case 427:
                if ("layout/layout_hsk_category_item_0".equals(tag)) {
                    return new HskReadingCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_category_item is invalid. Received: " + tag);
            case 428:
                if ("layout/layout_hsk_category_view_0".equals(tag)) {
                    return new HskReadingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_category_view is invalid. Received: " + tag);
            case 429:
                if ("layout/layout_hsk_collection_item_0".equals(tag)) {
                    return new HskReadingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_collection_item is invalid. Received: " + tag);
            case 430:
                if ("layout/layout_hsk_filter_item_0".equals(tag)) {
                    return new HskFilterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_filter_item is invalid. Received: " + tag);
            case 431:
                if ("layout/layout_hsk_list_item_0".equals(tag)) {
                    return new HskItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_list_item is invalid. Received: " + tag);
            case 432:
                if ("layout/layout_hsk_lv_filter_view_0".equals(tag)) {
                    return new RecyclerListBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_lv_filter_view is invalid. Received: " + tag);
            case 433:
                if ("layout/layout_hsk_reading_hor_card_0".equals(tag)) {
                    return new HskLevelItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_reading_hor_card is invalid. Received: " + tag);
            case 434:
                if ("layout/layout_hsk_reading_tab_view_0".equals(tag)) {
                    return new HskReadingTabViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_reading_tab_view is invalid. Received: " + tag);
            case 435:
                if ("layout/layout_hsk_reading_vertical_card_0".equals(tag)) {
                    return new HskItemCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_reading_vertical_card is invalid. Received: " + tag);
            case 436:
                if ("layout/layout_hsk_recommand_page_0".equals(tag)) {
                    return new HorCardPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_recommand_page is invalid. Received: " + tag);
            case 437:
                if ("layout/layout_hsk_title_view_0".equals(tag)) {
                    return new FlowerTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_title_view is invalid. Received: " + tag);
            case 438:
                if ("layout/layout_i_speak_chinese_0".equals(tag)) {
                    return new ConnectionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_i_speak_chinese is invalid. Received: " + tag);
            case 439:
                if ("layout/layout_iap_coin_item_0".equals(tag)) {
                    // The binding class does not follow the layout name here. layout_iap_coin_item
                    // builds TextImageItemBinding, while the next case, layout_iap_coins, builds
                    // IapCoinItemBinding. Pair layouts and classes by their case, never by similar
                    // names.
                    return new TextImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_iap_coin_item is invalid. Received: " + tag);
            case 440:
                if ("layout/layout_iap_coins_0".equals(tag)) {
                    return new IapCoinItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_iap_coins is invalid. Received: " + tag);
            case 441:
                if ("layout/layout_intro_page1_0".equals(tag)) {
                    return new FrameContainerBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_intro_page1 is invalid. Received: " + tag);
            case 442:
                // layout_intro_page_2 has an underscore before the digit, while layout_intro_page1
                // above has none. The tag must match character for character, so the two spellings
                // are not interchangeable.
                if ("layout/layout_intro_page_2_0".equals(tag)) {
                    return new SectionCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_intro_page_2 is invalid. Received: " + tag);
            case 443:
                if ("layout/layout_intro_view_0".equals(tag)) {
                    return new ProfileHeaderBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_intro_view is invalid. Received: " + tag);
            case 444:
                if ("layout/layout_item_chapter_story_0".equals(tag)) {
                    return new HskChapterCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_chapter_story is invalid. Received: " + tag);
            case 445:
                // As with the bookshelf views, the _2 belongs to the layout name
                // layout_item_chapter_story_2. The tag is that name plus _0, and it does not match
                // the tag of layout_item_chapter_story.
                if ("layout/layout_item_chapter_story_2_0".equals(tag)) {
                    return new ContainerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_chapter_story_2 is invalid. Received: " + tag);
            case 446:
                if ("layout/layout_item_equipment_tag_0".equals(tag)) {
                    return new RelativeCardBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_equipment_tag is invalid. Received: " + tag);
            case 447:
                if ("layout/layout_item_matching_0".equals(tag)) {
                    return new CelebrateWordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_matching is invalid. Received: " + tag);
            case 448:
                if ("layout/layout_item_purchase_button_0".equals(tag)) {
                    return new CoinPriceLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_purchase_button is invalid. Received: " + tag);
            case 449:
                if ("layout/layout_item_reading_chapter_0".equals(tag)) {
                    return new LessonStateBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_reading_chapter is invalid. Received: " + tag);
            case 450:
                if ("layout/layout_item_storage_view_0".equals(tag)) {
                    return new ThreeImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_storage_view is invalid. Received: " + tag);
            // Null here means only that the id is outside 401 to 450, not that the tag was wrong.
            // A wrong tag for an id in range always throws instead. Callers must be ready for null
            // and must not read it as a failed tag check.
            default:
                return null;
        }
    }


    /**
     * Maps internal layout ids to generated binding classes by checking the layout tag on the inflated
     * root view. Each id accepts only the exact tag strings listed for it, and the binding class
     * chosen for each tag is fixed here. Renaming a layout file or moving it to another resource
     * folder therefore needs a matching change to the tag literal.
     */

  private static final int SECTION_INDEX = 14;

  // Creates the binding for internal layout ids 451..500, checking the view's layout tag
  private final ViewDataBinding createLayoutBinding5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids run without gaps from 451 to 500, with one case per layout. An id with no case leaves
    // the switch and reaches the null return below. A known id with a wrong tag throws instead, so
    // the two failures are reported differently.
    switch(internalId) {
        case 451: {
          // The literal is the receiver of equals, so a null tag compares false instead of
          // throwing NullPointerException. It then ends in the IllegalArgumentException below with
          // "Received: null". The match is exact and case sensitive: both the folder prefix before
          // the slash and the trailing "_0" must agree.
          if ("layout/layout_item_story_list_0".equals(tag)) {
            // Each match constructs a new binding object and this class keeps no cache of them.
            // Calling twice for the same view creates two bindings.
            return new HskStoryCardBinding(component, view);
          }
          // Every case ends in a return or a throw, never a break, so no case falls through into
          // the next one. A mismatched tag never yields the binding of a different layout. The
          // message names the layout without its folder or suffix and appends the tag that was
          // received.
          throw new IllegalArgumentException("The tag for layout_item_story_list is invalid. Received: " + tag);
        }
        case 452: {
          if ("layout/layout_jump_icon_0".equals(tag)) {
            return new ConstraintItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_jump_icon is invalid. Received: " + tag);
        }
        case 453: {
          if ("layout/layout_ko_meta_path_split_view_0".equals(tag)) {
            return new TwoLineCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_path_split_view is invalid. Received: " + tag);
        }
        case 454: {
          if ("layout/layout_ko_meta_split_view_1_0".equals(tag)) {
            return new RelativeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_split_view_1 is invalid. Received: " + tag);
        }
        case 455: {
          if ("layout/layout_ko_meta_split_view_2_0".equals(tag)) {
            return new CardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_split_view_2 is invalid. Received: " + tag);
        }
        case 456: {
          if ("layout/layout_ko_meta_split_view_5_0".equals(tag)) {
            return new RelativeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_split_view_5 is invalid. Received: " + tag);
        }
        case 457: {
          if ("layout/layout_ko_meta_split_view_6_0".equals(tag)) {
            return new StatsPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_split_view_6 is invalid. Received: " + tag);
        }
        case 458: {
          if ("layout/layout_kp_animation_view_0".equals(tag)) {
            return new LottieStarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_animation_view is invalid. Received: " + tag);
        }
        case 459: {
          if ("layout/layout_kp_category_tab_item_0".equals(tag)) {
            return new FrameRelativeTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_category_tab_item is invalid. Received: " + tag);
        }
        case 460: {
          if ("layout/layout_kp_grammar_item_0".equals(tag)) {
            return new MasteryCardBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_grammar_item is invalid. Received: " + tag);
        }
        case 461: {
          if ("layout/layout_kp_grammar_item_topiced_0".equals(tag)) {
            return new ActionButtonsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_grammar_item_topiced is invalid. Received: " + tag);
        }
        case 462: {
          if ("layout/layout_kp_word_item_0".equals(tag)) {
            return new MasteryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_word_item is invalid. Received: " + tag);
        }
        case 463: {
          if ("layout/layout_kp_word_item_topiced_0".equals(tag)) {
            return new MasteryCardBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_word_item_topiced is invalid. Received: " + tag);
        }
        case 464: {
          if ("layout/layout_lesson_loading_0".equals(tag)) {
            return new ProfileHeaderBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lesson_loading is invalid. Received: " + tag);
        }
        case 465: {
          if ("layout/layout_lesson_state_icon_0".equals(tag)) {
            return new RcImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lesson_state_icon is invalid. Received: " + tag);
        }
        case 466: {
          if ("layout/layout_level_badge_detail_view_0".equals(tag)) {
            return new LevelBadgeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_level_badge_detail_view is invalid. Received: " + tag);
        }
        case 467: {
          if ("layout/layout_level_badge_item_0".equals(tag)) {
            return new LevelBadgeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_level_badge_item is invalid. Received: " + tag);
        }
        case 468: {
          if ("layout/layout_like_and_dislike_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_like_and_dislike is invalid. Received: " + tag);
        }
        case 469: {
          if ("layout/layout_listening_panel_0".equals(tag)) {
            return new ButtonWrapperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_listening_panel is invalid. Received: " + tag);
        }
        case 470: {
          if ("layout/layout_literal_trans_cell_0".equals(tag)) {
            return new ImageTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_literal_trans_cell is invalid. Received: " + tag);
        }
        case 471: {
          if ("layout/layout_literal_trans_cells_view_0".equals(tag)) {
            return new LinearItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_literal_trans_cells_view is invalid. Received: " + tag);
        }
        case 472: {
          if ("layout/layout_loced_kp_grammar_item_0".equals(tag)) {
            return new MasteryCardBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loced_kp_grammar_item is invalid. Received: " + tag);
        }
        case 473: {
          if ("layout/layout_loced_kp_word_item_0".equals(tag)) {
            return new ExerciseCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loced_kp_word_item is invalid. Received: " + tag);
        }
        case 474: {
          if ("layout/layout_mark_as_read_0".equals(tag)) {
            return new ConstraintCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mark_as_read is invalid. Received: " + tag);
        }
        // This is the only id in the range with two accepted tags. The same layout name exists in
        // the default folder and in the layout-ldrtl folder, which Android picks when the layout
        // direction is right to left. Each variant gets its own binding class, so the views bound
        // from the two files can differ.
        case 475: {
          // The two tags differ, so the order of these checks does not change the result; a tag
          // matches at most one of them. Dropping either check would make views inflated from that
          // variant throw here.
          if ("layout-ldrtl/layout_mastery_corner_label_0".equals(tag)) {
            return new RelativeTextBinding(component, view);
          }
          if ("layout/layout_mastery_corner_label_0".equals(tag)) {
            return new RoundLayoutTextBinding(component, view);
          }
          // Reached only when the tag matches neither variant, including when the tag is null.
          throw new IllegalArgumentException("The tag for layout_mastery_corner_label is invalid. Received: " + tag);
        }
        case 476: {
          if ("layout/layout_me_tab_badge_view_0".equals(tag)) {
            return new IconTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_tab_badge_view is invalid. Received: " + tag);
        }
        case 477: {
          if ("layout/layout_me_tab_share_card_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_tab_share_card is invalid. Received: " + tag);
        }
        case 478: {
          if ("layout/layout_me_tab_statistic_view_0".equals(tag)) {
            return new ConstraintItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_tab_statistic_view is invalid. Received: " + tag);
        }
        case 479: {
          if ("layout/layout_millstone_share_card_0".equals(tag)) {
            return new CountingSkeletonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_millstone_share_card is invalid. Received: " + tag);
        }
        case 480: {
          if ("layout/layout_mode_and_count_select_0".equals(tag)) {
            return new AdjustableLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mode_and_count_select is invalid. Received: " + tag);
        }
        case 481: {
          if ("layout/layout_mode_select_button_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mode_select_button is invalid. Received: " + tag);
        }
        case 482: {
          if ("layout/layout_multiple_meaning_word_cell_0".equals(tag)) {
            return new CornerLabelLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multiple_meaning_word_cell is invalid. Received: " + tag);
        }
        case 483: {
          if ("layout/layout_multiple_meaning_word_pos_aggregate_cell_0".equals(tag)) {
            return new PowerFlowBinding9(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multiple_meaning_word_pos_aggregate_cell is invalid. Received: " + tag);
        }
        case 484: {
          if ("layout/layout_mutiple_input_0".equals(tag)) {
            return new PowerFlowBinding11(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mutiple_input is invalid. Received: " + tag);
        }
        case 485: {
          if ("layout/layout_path_intro_point_0".equals(tag)) {
            return new LottieAnimationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_path_intro_point is invalid. Received: " + tag);
        }
        case 486: {
          if ("layout/layout_pic_169_view_0".equals(tag)) {
            return new ConstraintImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pic_169_view is invalid. Received: " + tag);
        }
        case 487: {
          if ("layout/layout_pic_text_view_0".equals(tag)) {
            return new ImageTextConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pic_text_view is invalid. Received: " + tag);
        }
        case 488: {
          if ("layout/layout_pie_point_0".equals(tag)) {
            return new SkillPieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pie_point is invalid. Received: " + tag);
        }
        case 489: {
          if ("layout/layout_plain_text_view_with_input_label_view_0".equals(tag)) {
            return new SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_plain_text_view_with_input_label_view is invalid. Received: " + tag);
        }
        case 490: {
          if ("layout/layout_pop_window_0".equals(tag)) {
            return new ImageStripBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pop_window is invalid. Received: " + tag);
        }
        case 491: {
          if ("layout/layout_popular_collection_card_0".equals(tag)) {
            return new HskProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popular_collection_card is invalid. Received: " + tag);
        }
        case 492: {
          if ("layout/layout_practice_standard_card_0".equals(tag)) {
            return new LessonStateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_practice_standard_card is invalid. Received: " + tag);
        }
        case 493: {
          if ("layout/layout_premium_button_0".equals(tag)) {
            return new FrameImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_button is invalid. Received: " + tag);
        }
        case 494: {
          if ("layout/layout_premium_info_cell_0".equals(tag)) {
            return new QuestionStageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_info_cell is invalid. Received: " + tag);
        }
        case 495: {
          if ("layout/layout_premium_intro_table_0".equals(tag)) {
            return new ConstraintRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_intro_table is invalid. Received: " + tag);
        }
        case 496: {
          if ("layout/layout_premium_locked_item_0".equals(tag)) {
            return new MasteryBadgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_locked_item is invalid. Received: " + tag);
        }
        case 497: {
          if ("layout/layout_premium_purchase_button_0".equals(tag)) {
            return new SkeletonLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_purchase_button is invalid. Received: " + tag);
        }
        case 498: {
          if ("layout/layout_premium_revive_button_0".equals(tag)) {
            return new LessonItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_revive_button is invalid. Received: " + tag);
        }
        case 499: {
          if ("layout/layout_price_layout_0".equals(tag)) {
            return new PriceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_price_layout is invalid. Received: " + tag);
        }
        case 500: {
          if ("layout/layout_progress_label_0".equals(tag)) {
            return new RelativeTextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_label is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 451..500. A null return here means this method built nothing
    // for that id, not that the tag was wrong.
    return null;
  }


    /**
     * Resolves layout resource ids to ViewDataBinding instances through internal layout ids numbered
     * from 1 upward. Dispatch depends on that numbering staying dense and ascending.
     */
    private static final int IN_CHAR_LEVEL0 = 1;

    private static final int IN_CHAR_LEVEL1 = 2;

    private static final int IN_CHAR_LEVEL2 = 3;

    private static final int IN_CHAR_LEVEL3 = 4;

    private static final int IN_CHAR_LEVEL4 = 5;

    private static final int IN_CHAR_LEVEL5 = 6;

    private static final int IN_CHAR_LEVEL6 = 7;

    private static final int IN_CHAR_LEVEL7 = 8;

    private static final int IN_CHAR_LEVEL8 = 9;

    private static final int IN_CHAR_LEVEL9 = 10;

    private static final int IN_CHAR_LEVEL10 = 11;

    private static final int IN_CHAR_LEVEL11 = 12;

    private static final int IN_CHAR_LEVEL12 = 13;

    private static final int IN_CHAR_LEVEL13 = 14;

    private static final int IN_CHAR_LEVEL15 = 16;


    /**
     * Adds the entries for internal ids 501 to 657. Every id put here must fall inside the range
     * that getDataBinder routes to a helper, or lookups for it return null.
     */
    private static void registerLayoutsFrom501() {
        SparseIntArray array = INTERNAL_LAYOUT_ID_LOOKUP;
        // The layouts of the cases from 660 in bindLayoutGroupTwo.
        array.put(R.layout.arrow_button, 660);
        array.put(R.layout.exp, 661);
        array.put(R.layout.word_card, 662);
        array.put(R.layout.list_page, 663);
        array.put(R.layout.word_item_v2, 664);
        array.put(R.layout.character_writing, 665);
        array.put(R.layout.hsk_item_2, 666);
        array.put(R.layout.history, 667);
        array.put(R.layout.goal_dialog, 668);
        array.put(R.layout.tone_lesson, 669);
        array.put(R.layout.activity_reading_finish, 670);
        array.put(R.layout.image_title, 671);
        array.put(R.layout.tool_tip_list, 672);
        array.put(R.layout.tooltip_list, 673);
        array.put(R.layout.hsk_chapter_card, 674);
        array.put(R.layout.status_item, 675);
        array.put(R.layout.unlock_screen, 676);
        array.put(R.layout.lesson_result, 677);
        array.put(R.layout.tone_intro, 678);
        array.put(R.layout.tone_intro_4, 679);
        array.put(R.layout.tone_keyboard, 680);
        array.put(R.layout.tone_overview, 681);
        array.put(R.layout.tip_dialog, 682);
        array.put(R.layout.options_pinyin, 683);
        array.put(R.layout.illustrated_dialog, 684);
        array.put(2131559379, 501);
        array.put(2131559380, 502);
        array.put(2131559384, 503);
        array.put(2131559385, 504);
        array.put(2131559386, 505);
        array.put(2131559387, 506);
        array.put(2131559388, 507);
        array.put(2131559389, 508);
        array.put(2131559390, 509);
        array.put(2131559391, 510);
        array.put(2131559392, 511);
        array.put(2131559393, 512);
        array.put(2131559394, 513);
        array.put(2131559398, 514);
        array.put(2131559399, 515);
        array.put(2131559400, 516);
        array.put(2131559401, 517);
        array.put(2131559402, 518);
        array.put(2131559403, 519);
        array.put(2131559404, 520);
        array.put(2131559406, 521);
        array.put(2131559407, 522);
        array.put(2131559408, 523);
        array.put(2131559410, 524);
        array.put(2131559411, 525);
        array.put(2131559412, 526);
        array.put(2131559413, 527);
        array.put(2131559416, 528);
        array.put(2131559417, 529);
        array.put(2131559418, 530);
        array.put(2131559419, 531);
        array.put(2131559421, 532);
        array.put(2131559424, 533);
        array.put(2131559425, 534);
        array.put(2131559426, 535);
        array.put(2131559427, 536);
        array.put(2131559429, 537);
        array.put(2131559430, 538);
        array.put(2131559433, 539);
        array.put(2131559435, 540);
        array.put(2131559436, 541);
        array.put(2131559437, 542);
        array.put(2131559438, 543);
        array.put(2131559439, 544);
        array.put(2131559441, 545);
        array.put(2131559442, 546);
        array.put(2131559443, 547);
        array.put(2131559444, 548);
        array.put(2131559445, 549);
        array.put(2131559446, 550);
        array.put(2131559447, 551);
        array.put(2131559448, 552);
        array.put(2131559449, 553);
        array.put(2131559450, 554);
        array.put(2131559451, 555);
        array.put(2131559452, 556);
        array.put(2131559453, 557);
        array.put(2131559454, 558);
        array.put(2131559455, 559);
        array.put(2131559456, 560);
        array.put(2131559457, 561);
        array.put(2131559459, 562);
        array.put(2131559460, 563);
        array.put(2131559461, 564);
        array.put(2131559462, 565);
        array.put(2131559463, 566);
        array.put(2131559464, 567);
        array.put(2131559465, 568);
        array.put(2131559466, 569);
        array.put(2131559467, 570);
        array.put(2131559468, 571);
        array.put(2131559469, 572);
        array.put(2131559470, 573);
        array.put(2131559471, 574);
        array.put(2131559472, 575);
        array.put(2131559473, 576);
        array.put(2131559474, 577);
        array.put(2131559476, 578);
        array.put(2131559480, 579);
        array.put(2131559484, 580);
        array.put(2131559486, 581);
        array.put(2131559487, 582);
        array.put(2131559488, 583);
        array.put(2131559489, 584);
        array.put(2131559490, 585);
        array.put(2131559491, 586);
        array.put(2131559492, 587);
        array.put(2131559493, 588);
        array.put(2131559494, 589);
        array.put(2131559495, 590);
        array.put(2131559496, 591);
        array.put(2131559498, 592);
        array.put(2131559499, 593);
        array.put(2131559500, 594);
        array.put(2131559501, 595);
        array.put(2131559502, 596);
        array.put(2131559503, 597);
        array.put(2131559504, 598);
        array.put(2131559506, 599);
        array.put(2131559507, 600);
        array.put(2131559508, 601);
        array.put(2131559509, 602);
        array.put(2131559511, 603);
        array.put(2131559512, 604);
        array.put(2131559517, 605);
        array.put(2131559518, 606);
        array.put(2131559519, 607);
        array.put(2131559520, 608);
        array.put(2131559524, 609);
        array.put(2131559534, 610);
        array.put(2131559570, 611);
        array.put(2131559571, 612);
        array.put(2131559572, 613);
        array.put(2131559573, 614);
        array.put(2131559574, 615);
        array.put(2131559575, 616);
        array.put(2131559577, 617);
        array.put(2131559578, 618);
        array.put(2131559620, 619);
        array.put(2131559621, 620);
        array.put(2131559622, 621);
        array.put(2131559623, 622);
        array.put(2131559624, 623);
        array.put(2131559625, 624);
        array.put(2131559626, 625);
        array.put(2131559627, 626);
        array.put(2131559628, 627);
        array.put(2131559629, 628);
        array.put(2131559630, 629);
        array.put(2131559631, 630);
        array.put(2131559632, 631);
        array.put(2131559633, 632);
        array.put(2131559634, 633);
        array.put(2131559638, 634);
        array.put(2131559639, 635);
        array.put(2131559640, 636);
        array.put(2131559641, 637);
        array.put(2131559645, 638);
        array.put(2131559647, 639);
        array.put(2131559650, 640);
        array.put(2131559667, 641);
        array.put(2131559668, 642);
        array.put(2131559669, 643);
        array.put(2131559670, 644);
        array.put(2131559671, 645);
        array.put(2131559672, 646);
        array.put(2131559676, 647);
        array.put(2131559678, 648);
        array.put(2131559681, 649);
        array.put(2131559682, 650);
        array.put(2131559685, 651);
        array.put(2131559693, 652);
        array.put(2131559694, 653);
        array.put(2131559695, 654);
        array.put(2131559696, 655);
        array.put(2131559697, 656);
        array.put(2131559698, 657);
        array.put(R.layout.simple_text, 658);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added. Returning the base adapters mapper means
        // its layouts are looked up as well as this one's.
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key. Internal ids start at 1, so a value of 0
        // means this mapper does not know the layout and the method returns null.
        int get = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (get > 0) {
            // The missing-tag error is raised only for layouts this mapper knows. Unknown layouts
            // return null without reading the tag.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles a block of 50 internal layout ids.
            switch ((get - 1) / 50) {
                case 0:
                    return createBinding(component, view, get, tag);
                case 1:
                    return createLayoutBinding(component, view, get, tag);
                case 2:
                    return createBinding2(component, view, get, tag);
                case 3:
                    return createBinding3(component, view, get, tag);
                case 4:
                    return createBindingForLayout(component, view, get, tag);
                case 5:
                    return createBinding4(component, view, get, tag);
                case 6:
                    return internalGetViewDataBinding3(component, view, get, tag);
                case 7:
                    return createLayoutBinding4(component, view, get, tag);
                case 8:
                    return internalGetViewDataBinding2(component, view, get, tag);
                case 9:
                    return createLayoutBinding5(component, view, get, tag);
                case 10:
                    return createLayoutBinding2(component, view, get, tag);
                case 11:
                    return createBindingForLayoutId(component, view, get, tag);
                case 12:
                    return bindLayoutGroupOne(component, view, get, tag);
                case 13:
                    return bindLayoutGroupTwo(component, view, get, tag);
                // Reached only for internal ids above 700. The method then returns null, just as
                // for an unknown layout.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both map to 0, the not-found value.
        if (tag == null) {
            return 0;
        }
        Integer integer = LayoutTagLookup.TAG_TO_LAYOUT_ID.get(tag);
        if (integer == null) {
            return 0;
        }
        // Unboxing is safe here because null was ruled out above.
        return integer;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked. A known layout whose first root has no tag throws.
        // A null or empty array, an unknown layout or a tagged first view all give null, so this
        // overload never returns a binding.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    private static class LayoutTagLookup {
        /**
         * The table is LayoutIdHolder's, loaded below. A nested holder is initialised on
         * its first use, so the map is filled on the first getLayoutId call with a non-null tag,
         * not when the outer class loads.
         */
        static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = LayoutIdHolder.layoutIds;

        static {
            // Both fill methods run once, in this order, during class initialisation. If the same
            // tag is put twice, the later put wins.
            LayoutIdHolder.fillLayoutIds();
            LayoutIdHolder.populateLayoutIds2();
        }
    }

    /**
     * Binding mapper for this package. The holder below keys each layout by a tag string of the form
     * "<folder>/<layout name>_0" and maps it to the matching R.layout id. Every key in the table ends
     * in "_0", so a plain resource name without that suffix finds no entry.
     */
  // Holds the table from data binding layout tags to layout resource ids.
  private static class LayoutIdHolder {
    /**
     * Lookups must use the exact tag string: a tag that is absent, or differs by one character,
     * has no entry, and HashMap.get returns null for it. Because the field lives in a nested
     * class, Java creates this map the first time LayoutIdHolder is used, not when
     * DataBinderMapperImpl is loaded. HashMap rounds the requested capacity of 659 up to 1024
     * buckets. At the default 0.75 load factor it rehashes only after 768 entries, and the 500
     * entries put here stay below that, so the fill never resizes.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(659);

    /**
     * Puts one entry per tag and changes no other state. A second put with a key already present
     * replaces the earlier id without any error, so each new key must be unique. Two keys may
     * share one id, as the mastery corner label entries do. Running this twice leaves the same 500
     * entries, because every put simply rewrites its own key.
     */
    private static void fillLayoutIds() {
      // Entries are listed in ascending key order. HashMap ignores insertion order, so the order
      // has no effect on lookups. It is kept so that a new tag goes in its sorted place and an
      // accidental duplicate key stands next to the original, where it is easy to spot.
      layoutIds.put("layout/activity_account_path_select_0", R.layout.activity_account_path_select);
      layoutIds.put("layout/activity_account_select_0", R.layout.activity_account_select);
      layoutIds.put("layout/activity_additional_practice_0", R.layout.activity_additional_practice);
      layoutIds.put("layout/activity_ai_chat_0", R.layout.activity_ai_chat);
      layoutIds.put("layout/activity_ai_chat_finish_0", R.layout.activity_ai_chat_finish);
      layoutIds.put("layout/activity_ai_review_choose_0", R.layout.activity_ai_review_choose);
      layoutIds.put("layout/activity_all_badges_0", R.layout.activity_all_badges);
      layoutIds.put("layout/activity_all_game_0", R.layout.activity_all_game);
      layoutIds.put("layout/activity_all_skill_pie_0", R.layout.activity_all_skill_pie);
      layoutIds.put("layout/activity_book_all_word_0", R.layout.activity_book_all_word);
      layoutIds.put("layout/activity_book_select_char_lesson_0", R.layout.activity_book_select_char_lesson);
      layoutIds.put("layout/activity_chapter_story_0", R.layout.activity_chapter_story);
      layoutIds.put("layout/activity_char_component_detail_0", R.layout.activity_char_component_detail);
      layoutIds.put("layout/activity_char_core_lesson_0", R.layout.activity_char_core_lesson);
      layoutIds.put("layout/activity_char_lesson_finish_0", R.layout.activity_char_lesson_finish);
      layoutIds.put("layout/activity_char_lesson_intro_0", R.layout.activity_char_lesson_intro);
      layoutIds.put("layout/activity_char_lesson_main_0", R.layout.activity_char_lesson_main);
      layoutIds.put("layout/activity_char_lesson_practise_finish_0", R.layout.activity_char_lesson_practise_finish);
      layoutIds.put("layout/activity_char_lesson_word_detail_0", R.layout.activity_char_lesson_word_detail);
      layoutIds.put("layout/activity_collection_story_0", R.layout.activity_collection_story);
      layoutIds.put("layout/activity_daily_quest_display_0", R.layout.activity_daily_quest_display);
      layoutIds.put("layout/activity_difficult_kp_list_0", R.layout.activity_difficult_kp_list);
      layoutIds.put("layout/activity_ending_list_0", R.layout.activity_ending_list);
      layoutIds.put("layout/activity_ending_speaking_0", R.layout.activity_ending_speaking);
      layoutIds.put("layout/activity_flash_card_2_0", R.layout.activity_flash_card_2);
      layoutIds.put("layout/activity_flash_listening_0", R.layout.activity_flash_listening);
      layoutIds.put("layout/activity_forgot_password1_0", R.layout.activity_forgot_password1);
      layoutIds.put("layout/activity_forgot_password2_0", R.layout.activity_forgot_password2);
      layoutIds.put("layout/activity_game_end_0", R.layout.activity_game_end);
      layoutIds.put("layout/activity_game_end_recycler_0", R.layout.activity_game_end_recycler);
      layoutIds.put("layout/activity_game_intro_info_0", R.layout.activity_game_intro_info);
      layoutIds.put("layout/activity_game_unlock_0", R.layout.activity_game_unlock);
      layoutIds.put("layout/activity_general_ending_activity_0", R.layout.activity_general_ending_activity);
      layoutIds.put("layout/activity_hc3_l_and_p_intro_page_0", R.layout.activity_hc3_l_and_p_intro_page);
      layoutIds.put("layout/activity_hc3_learn12_intro_page_0", R.layout.activity_hc3_learn12_intro_page);
      layoutIds.put("layout/activity_hc3_legend_intro_0", R.layout.activity_hc3_legend_intro);
      layoutIds.put("layout/activity_hc3_literal_trans_0", R.layout.activity_hc3_literal_trans);
      layoutIds.put("layout/activity_hc3_start_review_0", R.layout.activity_hc3_start_review);
      layoutIds.put("layout/activity_hc3_tt_0", R.layout.activity_hc3_tt);
      layoutIds.put("layout/activity_hc3_tt_collection_0", R.layout.activity_hc3_tt_collection);
      layoutIds.put("layout/activity_hc3_typing_0", R.layout.activity_hc3_typing);
      layoutIds.put("layout/activity_hc3_word_detail_0", R.layout.activity_hc3_word_detail);
      layoutIds.put("layout/activity_hc3_words_list_0", R.layout.activity_hc3_words_list);
      layoutIds.put("layout/activity_hsk_bookmark_0", R.layout.activity_hsk_bookmark);
      layoutIds.put("layout/activity_hsk_category_list_0", R.layout.activity_hsk_category_list);
      layoutIds.put("layout/activity_hsk_collection_0", R.layout.activity_hsk_collection);
      layoutIds.put("layout/activity_hsk_filter_0", R.layout.activity_hsk_filter);
      layoutIds.put("layout/activity_hsk_fress_story_0", R.layout.activity_hsk_fress_story);
      layoutIds.put("layout/activity_hsk_history_0", R.layout.activity_hsk_history);
      layoutIds.put("layout/activity_hsk_lesson_0", R.layout.activity_hsk_lesson);
      layoutIds.put("layout/activity_hsk_list_0", R.layout.activity_hsk_list);
      layoutIds.put("layout/activity_hsk_lv_list_0", R.layout.activity_hsk_lv_list);
      layoutIds.put("layout/activity_hsk_multiple_word_detal_0", R.layout.activity_hsk_multiple_word_detal);
      layoutIds.put("layout/activity_hsk_popular_0", R.layout.activity_hsk_popular);
      layoutIds.put("layout/activity_hsk_resource_word_detail_0", R.layout.activity_hsk_resource_word_detail);
      layoutIds.put("layout/activity_hsk_search_0", R.layout.activity_hsk_search);
      layoutIds.put("layout/activity_hsk_selected_reviews_0", R.layout.activity_hsk_selected_reviews);
      layoutIds.put("layout/activity_hsk_summart_0", R.layout.activity_hsk_summart);
      layoutIds.put("layout/activity_hsk_word_list_0", R.layout.activity_hsk_word_list);
      layoutIds.put("layout/activity_imemrse_recent_lessons_0", R.layout.activity_imemrse_recent_lessons);
      layoutIds.put("layout/activity_kp_list_entrance_0", R.layout.activity_kp_list_entrance);
      layoutIds.put("layout/activity_kp_word_list_2_0", R.layout.activity_kp_word_list_2);
      layoutIds.put("layout/activity_legacy_badge_0", R.layout.activity_legacy_badge);
      layoutIds.put("layout/activity_level_badge_detail_0", R.layout.activity_level_badge_detail);
      layoutIds.put("layout/activity_login_0", R.layout.activity_login);
      layoutIds.put("layout/activity_matching_game_new_0", R.layout.activity_matching_game_new);
      layoutIds.put("layout/activity_matching_pair_0", R.layout.activity_matching_pair);
      layoutIds.put("layout/activity_membership_intro_0", R.layout.activity_membership_intro);
      layoutIds.put("layout/activity_pianwu_detail_0", R.layout.activity_pianwu_detail);
      layoutIds.put("layout/activity_plesson_list_0", R.layout.activity_plesson_list);
      layoutIds.put("layout/activity_pre_login_0", R.layout.activity_pre_login);
      layoutIds.put("layout/activity_premium_purchase_0", R.layout.activity_premium_purchase);
      layoutIds.put("layout/activity_premium_purchase2_new_0", R.layout.activity_premium_purchase2_new);
      layoutIds.put("layout/activity_pron_list_0", R.layout.activity_pron_list);
      layoutIds.put("layout/activity_reading_0", R.layout.activity_reading);
      layoutIds.put("layout/activity_reading_report_0", R.layout.activity_reading_report);
      layoutIds.put("layout/activity_record_badge_detail_0", R.layout.activity_record_badge_detail);
      layoutIds.put("layout/activity_review_finish_2_0", R.layout.activity_review_finish_2);
      layoutIds.put("layout/activity_revive_succ_0", R.layout.activity_revive_succ);
      layoutIds.put("layout/activity_scene_lesson_0", R.layout.activity_scene_lesson);
      layoutIds.put("layout/activity_shop_0", R.layout.activity_shop);
      layoutIds.put("layout/activity_shortcut_finish_0", R.layout.activity_shortcut_finish);
      layoutIds.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      layoutIds.put("layout/activity_skill_pie_detail_0", R.layout.activity_skill_pie_detail);
      layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIds.put("layout/activity_staff_list_0", R.layout.activity_staff_list);
      layoutIds.put("layout/activity_star_word_0", R.layout.activity_star_word);
      layoutIds.put("layout/activity_streak_2_0", R.layout.activity_streak_2);
      layoutIds.put("layout/activity_streak_badge_reward_0", R.layout.activity_streak_badge_reward);
      layoutIds.put("layout/activity_tone_lesson_finish_0", R.layout.activity_tone_lesson_finish);
      layoutIds.put("layout/activity_tone_lesson_list_0", R.layout.activity_tone_lesson_list);
      layoutIds.put("layout/activity_topic_reading_0", R.layout.activity_topic_reading);
      layoutIds.put("layout/activity_tt_feedback_0", R.layout.activity_tt_feedback);
      layoutIds.put("layout/activity_tt_main_0", R.layout.activity_tt_main);
      layoutIds.put("layout/activity_tt_note_0", R.layout.activity_tt_note);
      layoutIds.put("layout/activity_typing_0", R.layout.activity_typing);
      layoutIds.put("layout/activity_video_tictok_0", R.layout.activity_video_tictok);
      layoutIds.put("layout/activity_walkman_0", R.layout.activity_walkman);
      layoutIds.put("layout/activity_walkman_list_0", R.layout.activity_walkman_list);
      layoutIds.put("layout/activity_widget_pitch_0", R.layout.activity_widget_pitch);
      layoutIds.put("layout/activity_word_recognition_game2_0", R.layout.activity_word_recognition_game2);
      // Entries from here on come from layouts whose names do not start with "activity_", and they
      // follow the same "layout/<name>_0" key rule. The folder prefix is always "layout/" except
      // for the one "layout-ldrtl/" key further down.
      layoutIds.put("layout/additional_pracitce_card_0", R.layout.additional_pracitce_card);
      layoutIds.put("layout/ai_chat_ending_footer_0", R.layout.ai_chat_ending_footer);
      layoutIds.put("layout/ai_chat_ending_left_item_0", R.layout.ai_chat_ending_left_item);
      layoutIds.put("layout/ai_chat_ending_right_item_0", R.layout.ai_chat_ending_right_item);
      layoutIds.put("layout/all_category_view_0", R.layout.all_category_view);
      layoutIds.put("layout/all_level_view_0", R.layout.all_level_view);
      layoutIds.put("layout/audio_speed_grid_0", R.layout.audio_speed_grid);
      layoutIds.put("layout/base_game_path_view_0", R.layout.base_game_path_view);
      layoutIds.put("layout/char_lesson_game_mode_view_0", R.layout.char_lesson_game_mode_view);
      layoutIds.put("layout/character_wiringting_view_0", R.layout.character_wiringting_view);
      layoutIds.put("layout/charlesson_finish_view_0", R.layout.charlesson_finish_view);
      layoutIds.put("layout/charlesson_practise_typing_input_view_0", R.layout.charlesson_practise_typing_input_view);
      layoutIds.put("layout/check_panel_input_answer_view_0", R.layout.check_panel_input_answer_view);
      layoutIds.put("layout/chicken_view_0", R.layout.chicken_view);
      layoutIds.put("layout/component_detail_view_0", R.layout.component_detail_view);
      layoutIds.put("layout/countdown_star_in_headerbar_0", R.layout.countdown_star_in_headerbar);
      layoutIds.put("layout/counting_board_0", R.layout.counting_board);
      layoutIds.put("layout/counting_view_0", R.layout.counting_view);
      layoutIds.put("layout/course_unit_item_0", R.layout.course_unit_item);
      layoutIds.put("layout/dialog_book_intro_0", R.layout.dialog_book_intro);
      layoutIds.put("layout/dialog_category_filter_0", R.layout.dialog_category_filter);
      layoutIds.put("layout/dialog_char_mnemonic_0", R.layout.dialog_char_mnemonic);
      layoutIds.put("layout/dialog_charlesson_book_setting_0", R.layout.dialog_charlesson_book_setting);
      layoutIds.put("layout/dialog_charlesson_game_setting_0", R.layout.dialog_charlesson_game_setting);
      layoutIds.put("layout/dialog_charlesson_setting_0", R.layout.dialog_charlesson_setting);
      layoutIds.put("layout/dialog_extra_learn_0", R.layout.dialog_extra_learn);
      layoutIds.put("layout/dialog_extra_review_0", R.layout.dialog_extra_review);
      layoutIds.put("layout/dialog_flash_listening_0", R.layout.dialog_flash_listening);
      layoutIds.put("layout/dialog_level_filter_0", R.layout.dialog_level_filter);
      layoutIds.put("layout/dialog_new_question_content_0", R.layout.dialog_new_question_content);
      layoutIds.put("layout/dialog_practice_setting_0", R.layout.dialog_practice_setting);
      layoutIds.put("layout/dialog_share_0", R.layout.dialog_share);
      layoutIds.put("layout/dialog_speed_writing_0", R.layout.dialog_speed_writing);
      layoutIds.put("layout/dialog_typeing_setting_0", R.layout.dialog_typeing_setting);
      layoutIds.put("layout/difficult_list_fragment_0", R.layout.difficult_list_fragment);
      layoutIds.put("layout/display_character_view_0", R.layout.display_character_view);
      layoutIds.put("layout/exp_fragment_0", R.layout.exp_fragment);
      layoutIds.put("layout/fast_writing_activity_0", R.layout.fast_writing_activity);
      layoutIds.put("layout/filter_tag_view_0", R.layout.filter_tag_view);
      layoutIds.put("layout/fragment_ai_chat_feedback_0", R.layout.fragment_ai_chat_feedback);
      layoutIds.put("layout/fragment_all_rewards_0", R.layout.fragment_all_rewards);
      layoutIds.put("layout/fragment_badge_reward_0", R.layout.fragment_badge_reward);
      layoutIds.put("layout/fragment_challenge_succ_0", R.layout.fragment_challenge_succ);
      layoutIds.put("layout/fragment_daily_quest_update_0", R.layout.fragment_daily_quest_update);
      layoutIds.put("layout/fragment_gain_coin_0", R.layout.fragment_gain_coin);
      layoutIds.put("layout/fragment_hsk_rate_0", R.layout.fragment_hsk_rate);
      layoutIds.put("layout/fragment_immerse_review_0", R.layout.fragment_immerse_review);
      layoutIds.put("layout/fragment_item_reward_0", R.layout.fragment_item_reward);
      layoutIds.put("layout/fragment_member_ship_0", R.layout.fragment_member_ship);
      layoutIds.put("layout/fragment_p1_0", R.layout.fragment_p1);
      layoutIds.put("layout/fragment_p2_0", R.layout.fragment_p2);
      layoutIds.put("layout/fragment_p3_0", R.layout.fragment_p3);
      layoutIds.put("layout/fragment_p4_0", R.layout.fragment_p4);
      layoutIds.put("layout/fragment_p5_0", R.layout.fragment_p5);
      layoutIds.put("layout/fragment_p6_0", R.layout.fragment_p6);
      layoutIds.put("layout/fragment_p7_0", R.layout.fragment_p7);
      layoutIds.put("layout/fragment_p8_0", R.layout.fragment_p8);
      // The numbered fragment tags are listed in string order, not numeric order. For example,
      // "fragment_q1001_0" sorts before "fragment_q15_0" and "fragment_q4_0", because characters
      // are compared one at a time. Insert new numbered tags by string comparison to keep the list
      // sorted.
      layoutIds.put("layout/fragment_q1001_0", R.layout.fragment_q1001);
      layoutIds.put("layout/fragment_q1002_0", R.layout.fragment_q1002);
      layoutIds.put("layout/fragment_q1003_0", R.layout.fragment_q1003);
      layoutIds.put("layout/fragment_q15_0", R.layout.fragment_q15);
      layoutIds.put("layout/fragment_q2001_0", R.layout.fragment_q2001);
      layoutIds.put("layout/fragment_q2003_0", R.layout.fragment_q2003);
      layoutIds.put("layout/fragment_q2004_0", R.layout.fragment_q2004);
      layoutIds.put("layout/fragment_q2005_0", R.layout.fragment_q2005);
      layoutIds.put("layout/fragment_q3001_0", R.layout.fragment_q3001);
      layoutIds.put("layout/fragment_q3002_0", R.layout.fragment_q3002);
      layoutIds.put("layout/fragment_q3003_0", R.layout.fragment_q3003);
      layoutIds.put("layout/fragment_q3004_0", R.layout.fragment_q3004);
      layoutIds.put("layout/fragment_q3005_0", R.layout.fragment_q3005);
      layoutIds.put("layout/fragment_q3006_0", R.layout.fragment_q3006);
      layoutIds.put("layout/fragment_q3007_0", R.layout.fragment_q3007);
      layoutIds.put("layout/fragment_q3010_0", R.layout.fragment_q3010);
      layoutIds.put("layout/fragment_q3013_0", R.layout.fragment_q3013);
      layoutIds.put("layout/fragment_q3015_0", R.layout.fragment_q3015);
      layoutIds.put("layout/fragment_q3016_0", R.layout.fragment_q3016);
      layoutIds.put("layout/fragment_q3017_0", R.layout.fragment_q3017);
      layoutIds.put("layout/fragment_q3020_0", R.layout.fragment_q3020);
      layoutIds.put("layout/fragment_q3021_0", R.layout.fragment_q3021);
      layoutIds.put("layout/fragment_q3022_0", R.layout.fragment_q3022);
      layoutIds.put("layout/fragment_q3023_0", R.layout.fragment_q3023);
      layoutIds.put("layout/fragment_q3024_0", R.layout.fragment_q3024);
      layoutIds.put("layout/fragment_q3025_0", R.layout.fragment_q3025);
      layoutIds.put("layout/fragment_q3026_0", R.layout.fragment_q3026);
      layoutIds.put("layout/fragment_q3032_0", R.layout.fragment_q3032);
      layoutIds.put("layout/fragment_q3033_0", R.layout.fragment_q3033);
      layoutIds.put("layout/fragment_q3035_0", R.layout.fragment_q3035);
      layoutIds.put("layout/fragment_q3036_0", R.layout.fragment_q3036);
      layoutIds.put("layout/fragment_q3037_0", R.layout.fragment_q3037);
      layoutIds.put("layout/fragment_q3038_0", R.layout.fragment_q3038);
      layoutIds.put("layout/fragment_q3039_0", R.layout.fragment_q3039);
      layoutIds.put("layout/fragment_q3040_0", R.layout.fragment_q3040);
      layoutIds.put("layout/fragment_q3041_0", R.layout.fragment_q3041);
      layoutIds.put("layout/fragment_q3042_0", R.layout.fragment_q3042);
      layoutIds.put("layout/fragment_q3043_0", R.layout.fragment_q3043);
      layoutIds.put("layout/fragment_q3044_0", R.layout.fragment_q3044);
      layoutIds.put("layout/fragment_q3045_0", R.layout.fragment_q3045);
      layoutIds.put("layout/fragment_q3046_0", R.layout.fragment_q3046);
      layoutIds.put("layout/fragment_q3047_0", R.layout.fragment_q3047);
      layoutIds.put("layout/fragment_q3048_0", R.layout.fragment_q3048);
      layoutIds.put("layout/fragment_q3049_0", R.layout.fragment_q3049);
      layoutIds.put("layout/fragment_q3050_0", R.layout.fragment_q3050);
      layoutIds.put("layout/fragment_q3051_0", R.layout.fragment_q3051);
      layoutIds.put("layout/fragment_q3052_0", R.layout.fragment_q3052);
      layoutIds.put("layout/fragment_q36_0", R.layout.fragment_q36);
      layoutIds.put("layout/fragment_q36_hc3_0", R.layout.fragment_q36_hc3);
      layoutIds.put("layout/fragment_q4_0", R.layout.fragment_q4);
      layoutIds.put("layout/fragment_q43a_0", R.layout.fragment_q43a);
      layoutIds.put("layout/fragment_q44a_0", R.layout.fragment_q44a);
      layoutIds.put("layout/fragment_q45_new_0", R.layout.fragment_q45_new);
      layoutIds.put("layout/fragment_q52_0", R.layout.fragment_q52);
      layoutIds.put("layout/fragment_q54_0", R.layout.fragment_q54);
      layoutIds.put("layout/fragment_q55_0", R.layout.fragment_q55);
      layoutIds.put("layout/fragment_q57_0", R.layout.fragment_q57);
      layoutIds.put("layout/fragment_q58_0", R.layout.fragment_q58);
      layoutIds.put("layout/fragment_q59_0", R.layout.fragment_q59);
      layoutIds.put("layout/fragment_q6_0", R.layout.fragment_q6);
      layoutIds.put("layout/fragment_q60_0", R.layout.fragment_q60);
      layoutIds.put("layout/fragment_q65_0", R.layout.fragment_q65);
      layoutIds.put("layout/fragment_q67_0", R.layout.fragment_q67);
      layoutIds.put("layout/fragment_q70_0", R.layout.fragment_q70);
      layoutIds.put("layout/fragment_q71_0", R.layout.fragment_q71);
      layoutIds.put("layout/fragment_q72_0", R.layout.fragment_q72);
      layoutIds.put("layout/fragment_q73_0", R.layout.fragment_q73);
      layoutIds.put("layout/fragment_q74_0", R.layout.fragment_q74);
      layoutIds.put("layout/fragment_q75_0", R.layout.fragment_q75);
      layoutIds.put("layout/fragment_q76_0", R.layout.fragment_q76);
      layoutIds.put("layout/fragment_q77_0", R.layout.fragment_q77);
      layoutIds.put("layout/fragment_short_cut_ending_0", R.layout.fragment_short_cut_ending);
      layoutIds.put("layout/fragment_streak_complete_0", R.layout.fragment_streak_complete);
      layoutIds.put("layout/fragment_tone1_0", R.layout.fragment_tone1);
      layoutIds.put("layout/fragment_tone2_0", R.layout.fragment_tone2);
      layoutIds.put("layout/fragment_tone3_0", R.layout.fragment_tone3);
      layoutIds.put("layout/fragment_tone4_0", R.layout.fragment_tone4);
      layoutIds.put("layout/fragment_tone5_0", R.layout.fragment_tone5);
      layoutIds.put("layout/fragment_tone6_0", R.layout.fragment_tone6);
      layoutIds.put("layout/fragment_tone7_0", R.layout.fragment_tone7);
      layoutIds.put("layout/fragment_tone8_0", R.layout.fragment_tone8);
      layoutIds.put("layout/fragment_tone9_0", R.layout.fragment_tone9);
      layoutIds.put("layout/fragment_user_center2_0", R.layout.fragment_user_center2);
      layoutIds.put("layout/game_header_bar_0", R.layout.game_header_bar);
      layoutIds.put("layout/game_star_0", R.layout.game_star);
      layoutIds.put("layout/game_viewholder_1_0", R.layout.game_viewholder_1);
      layoutIds.put("layout/game_viewholder_2_0", R.layout.game_viewholder_2);
      layoutIds.put("layout/game_viewholder_3_0", R.layout.game_viewholder_3);
      layoutIds.put("layout/game_viewholder_4_0", R.layout.game_viewholder_4);
      layoutIds.put("layout/game_viewholder_5_0", R.layout.game_viewholder_5);
      layoutIds.put("layout/game_viewholder_6_0", R.layout.game_viewholder_6);
      layoutIds.put("layout/game_viewholder_7_0", R.layout.game_viewholder_7);
      layoutIds.put("layout/hanzi_whole_view_0", R.layout.hanzi_whole_view);
      layoutIds.put("layout/hc3_bags_list_fragment_0", R.layout.hc3_bags_list_fragment);
      layoutIds.put("layout/hc3_difficult_list_fragment_0", R.layout.hc3_difficult_list_fragment);
      layoutIds.put("layout/hc3_home_fragment_0", R.layout.hc3_home_fragment);
      layoutIds.put("layout/hc3_practice_fragment_0", R.layout.hc3_practice_fragment);
      layoutIds.put("layout/hc3_word_detail_tab_0", R.layout.hc3_word_detail_tab);
      layoutIds.put("layout/hsk_filter_layout_0", R.layout.hsk_filter_layout);
      layoutIds.put("layout/hsk_first_page_0", R.layout.hsk_first_page);
      layoutIds.put("layout/hsk_first_page2_0", R.layout.hsk_first_page2);
      layoutIds.put("layout/hsk_item_0", R.layout.hsk_item);
      layoutIds.put("layout/hsk_level_tag_0", R.layout.hsk_level_tag);
      layoutIds.put("layout/hsk_library_page_0", R.layout.hsk_library_page);
      layoutIds.put("layout/hsk_reading_tab_0", R.layout.hsk_reading_tab);
      layoutIds.put("layout/hsk_reading_word_card_0", R.layout.hsk_reading_word_card);
      layoutIds.put("layout/hsk_sample_view_0", R.layout.hsk_sample_view);
      layoutIds.put("layout/hsk_underline_filter_0", R.layout.hsk_underline_filter);
      layoutIds.put("layout/input_mode_check_button_0", R.layout.input_mode_check_button);
      layoutIds.put("layout/input_view_in_label_question_0", R.layout.input_view_in_label_question);
      layoutIds.put("layout/item_all_reward_0", R.layout.item_all_reward);
      layoutIds.put("layout/item_app_icon_shop_0", R.layout.item_app_icon_shop);
      layoutIds.put("layout/item_char_word_list_0", R.layout.item_char_word_list);
      layoutIds.put("layout/item_charlesson_book_select_0", R.layout.item_charlesson_book_select);
      layoutIds.put("layout/item_course_adapter_footer_0", R.layout.item_course_adapter_footer);
      layoutIds.put("layout/item_daily_quest_display_divider_0", R.layout.item_daily_quest_display_divider);
      layoutIds.put("layout/item_daily_quest_display_task_0", R.layout.item_daily_quest_display_task);
      layoutIds.put("layout/item_daily_quest_update_0", R.layout.item_daily_quest_update);
      layoutIds.put("layout/item_game_node_pop_0", R.layout.item_game_node_pop);
      layoutIds.put("layout/item_hc3_hanzi_compound_0", R.layout.item_hc3_hanzi_compound);
      layoutIds.put("layout/item_hc3_hanzi_single_0", R.layout.item_hc3_hanzi_single);
      layoutIds.put("layout/item_hsk_level_filter_adapter_item_0", R.layout.item_hsk_level_filter_adapter_item);
      layoutIds.put("layout/item_hsk_reviews_adapter_item_0", R.layout.item_hsk_reviews_adapter_item);
      layoutIds.put("layout/item_intro_tab_0", R.layout.item_intro_tab);
      layoutIds.put("layout/item_membership_layout_0", R.layout.item_membership_layout);
      layoutIds.put("layout/item_popular_collection_adapter_item_0", R.layout.item_popular_collection_adapter_item);
      layoutIds.put("layout/item_premium_grammar_list_0", R.layout.item_premium_grammar_list);
      layoutIds.put("layout/item_premium_word_list_0", R.layout.item_premium_word_list);
      layoutIds.put("layout/item_pricelayout_0", R.layout.item_pricelayout);
      layoutIds.put("layout/item_q3045_character_meaning_0", R.layout.item_q3045_character_meaning);
      layoutIds.put("layout/item_q3045_sample_sentence_0", R.layout.item_q3045_sample_sentence);
      layoutIds.put("layout/item_q3045_sample_word_0", R.layout.item_q3045_sample_word);
      layoutIds.put("layout/item_review_list_child_0", R.layout.item_review_list_child);
      layoutIds.put("layout/item_reward_item_0", R.layout.item_reward_item);
      layoutIds.put("layout/item_search_history_item_0", R.layout.item_search_history_item);
      layoutIds.put("layout/item_sort_0", R.layout.item_sort);
      layoutIds.put("layout/item_tone5_audio_0", R.layout.item_tone5_audio);
      layoutIds.put("layout/item_topic_0", R.layout.item_topic);
      layoutIds.put("layout/item_topic_reading_0", R.layout.item_topic_reading);
      layoutIds.put("layout/item_topic_reading_intro_0", R.layout.item_topic_reading_intro);
      layoutIds.put("layout/item_topic_select_adapter_0", R.layout.item_topic_select_adapter);
      layoutIds.put("layout/item_tt_collect_0", R.layout.item_tt_collect);
      layoutIds.put("layout/item_tt_item_adapter_0", R.layout.item_tt_item_adapter);
      layoutIds.put("layout/iten_hor_card_0", R.layout.iten_hor_card);
      layoutIds.put("layout/kp_char_topiced_list_fragment_0", R.layout.kp_char_topiced_list_fragment);
      layoutIds.put("layout/kp_grammar_topiced_list_fragment_0", R.layout.kp_grammar_topiced_list_fragment);
      layoutIds.put("layout/kp_masteried_char_list_fragment_0", R.layout.kp_masteried_char_list_fragment);
      layoutIds.put("layout/kp_masteried_grammar_list_fragment_0", R.layout.kp_masteried_grammar_list_fragment);
      layoutIds.put("layout/kp_masteried_list_fragment_0", R.layout.kp_masteried_list_fragment);
      layoutIds.put("layout/kp_word_topiced_list_fragment_0", R.layout.kp_word_topiced_list_fragment);
      layoutIds.put("layout/laout_hsk_progress_icon_0", R.layout.laout_hsk_progress_icon);
      layoutIds.put("layout/layout_account_view_0", R.layout.layout_account_view);
      layoutIds.put("layout/layout_activity_game_path_0", R.layout.layout_activity_game_path);
      layoutIds.put("layout/layout_activity_hc3_reading_intro_0", R.layout.layout_activity_hc3_reading_intro);
      layoutIds.put("layout/layout_add_account_view_0", R.layout.layout_add_account_view);
      layoutIds.put("layout/layout_adjustable_label_view_0", R.layout.layout_adjustable_label_view);
      layoutIds.put("layout/layout_ai_chat_main_page_left_0", R.layout.layout_ai_chat_main_page_left);
      layoutIds.put("layout/layout_ai_chat_main_page_right_0", R.layout.layout_ai_chat_main_page_right);
      layoutIds.put("layout/layout_ai_chat_over_limit_0", R.layout.layout_ai_chat_over_limit);
      layoutIds.put("layout/layout_ai_chat_tag_0", R.layout.layout_ai_chat_tag);
      layoutIds.put("layout/layout_ai_chat_warning_view_0", R.layout.layout_ai_chat_warning_view);
      layoutIds.put("layout/layout_ai_detail_activity_0", R.layout.layout_ai_detail_activity);
      layoutIds.put("layout/layout_ai_keypoints_0", R.layout.layout_ai_keypoints);
      layoutIds.put("layout/layout_ai_lesson_button_0", R.layout.layout_ai_lesson_button);
      layoutIds.put("layout/layout_ai_structure_0", R.layout.layout_ai_structure);
      layoutIds.put("layout/layout_author_name_0", R.layout.layout_author_name);
      layoutIds.put("layout/layout_back_top_btn_0", R.layout.layout_back_top_btn);
      layoutIds.put("layout/layout_badge_level_textview_0", R.layout.layout_badge_level_textview);
      layoutIds.put("layout/layout_badge_share_card_0", R.layout.layout_badge_share_card);
      layoutIds.put("layout/layout_badge_view_2_0", R.layout.layout_badge_view_2);
      layoutIds.put("layout/layout_base_choose_item_0", R.layout.layout_base_choose_item);
      layoutIds.put("layout/layout_base_game_cup_0", R.layout.layout_base_game_cup);
      layoutIds.put("layout/layout_basic_topic_0", R.layout.layout_basic_topic);
      layoutIds.put("layout/layout_book_card_0", R.layout.layout_book_card);
      layoutIds.put("layout/layout_category_block_0", R.layout.layout_category_block);
      layoutIds.put("layout/layout_category_block_wall_0", R.layout.layout_category_block_wall);
      layoutIds.put("layout/layout_celebrate_view_0", R.layout.layout_celebrate_view);
      layoutIds.put("layout/layout_chapter_drawer_0", R.layout.layout_chapter_drawer);
      layoutIds.put("layout/layout_character_view_item_0", R.layout.layout_character_view_item);
      layoutIds.put("layout/layout_charlesson_common_select_view_0", R.layout.layout_charlesson_common_select_view);
      layoutIds.put("layout/layout_charpter_card_0", R.layout.layout_charpter_card);
      layoutIds.put("layout/layout_chat_bar_0", R.layout.layout_chat_bar);
      layoutIds.put("layout/layout_chat_bar_left_0", R.layout.layout_chat_bar_left);
      layoutIds.put("layout/layout_chat_bar_right_0", R.layout.layout_chat_bar_right);
      layoutIds.put("layout/layout_chat_button_0", R.layout.layout_chat_button);
      layoutIds.put("layout/layout_chat_feed_back_0", R.layout.layout_chat_feed_back);
      layoutIds.put("layout/layout_chat_function_buttons_0", R.layout.layout_chat_function_buttons);
      layoutIds.put("layout/layout_chat_intro_view_0", R.layout.layout_chat_intro_view);
      layoutIds.put("layout/layout_chat_sentence_0", R.layout.layout_chat_sentence);
      layoutIds.put("layout/layout_choose_card_0", R.layout.layout_choose_card);
      layoutIds.put("layout/layout_coin_gain_view_0", R.layout.layout_coin_gain_view);
      layoutIds.put("layout/layout_coin_price_label_0", R.layout.layout_coin_price_label);
      layoutIds.put("layout/layout_coin_wallet_0", R.layout.layout_coin_wallet);
      layoutIds.put("layout/layout_combo_view_0", R.layout.layout_combo_view);
      layoutIds.put("layout/layout_common_tab_view_0", R.layout.layout_common_tab_view);
      layoutIds.put("layout/layout_component_view_0", R.layout.layout_component_view);
      layoutIds.put("layout/layout_corner_text_label_0", R.layout.layout_corner_text_label);
      layoutIds.put("layout/layout_countdown_bannar_0", R.layout.layout_countdown_bannar);
      layoutIds.put("layout/layout_countdown_gift_box_0", R.layout.layout_countdown_gift_box);
      layoutIds.put("layout/layout_course_header_0", R.layout.layout_course_header);
      layoutIds.put("layout/layout_course_kp_label_0", R.layout.layout_course_kp_label);
      layoutIds.put("layout/layout_course_path_window_view_0", R.layout.layout_course_path_window_view);
      layoutIds.put("layout/layout_course_point_0", R.layout.layout_course_point);
      layoutIds.put("layout/layout_course_skill_pie_point_0", R.layout.layout_course_skill_pie_point);
      layoutIds.put("layout/layout_course_stars_view_0", R.layout.layout_course_stars_view);
      layoutIds.put("layout/layout_course_window_display_layout_0", R.layout.layout_course_window_display_layout);
      layoutIds.put("layout/layout_custom_progress_bar_0", R.layout.layout_custom_progress_bar);
      layoutIds.put("layout/layout_daily_quest_count_down_view_0", R.layout.layout_daily_quest_count_down_view);
      layoutIds.put("layout/layout_daily_quest_item_0", R.layout.layout_daily_quest_item);
      layoutIds.put("layout/layout_daily_quest_progress_view_0", R.layout.layout_daily_quest_progress_view);
      layoutIds.put("layout/layout_detail_title_view_0", R.layout.layout_detail_title_view);
      layoutIds.put("layout/layout_dialog_send_0", R.layout.layout_dialog_send);
      layoutIds.put("layout/layout_dialog_view_t45_0", R.layout.layout_dialog_view_t45);
      layoutIds.put("layout/layout_edit_word_layout_0", R.layout.layout_edit_word_layout);
      layoutIds.put("layout/layout_encourage_label_0", R.layout.layout_encourage_label);
      layoutIds.put("layout/layout_entrance_bar_0", R.layout.layout_entrance_bar);
      layoutIds.put("layout/layout_entry_card_0", R.layout.layout_entry_card);
      layoutIds.put("layout/layout_entry_card2_0", R.layout.layout_entry_card2);
      layoutIds.put("layout/layout_exclamation_view_0", R.layout.layout_exclamation_view);
      layoutIds.put("layout/layout_exp_view_0", R.layout.layout_exp_view);
      layoutIds.put("layout/layout_expandable_course_change_card_0", R.layout.layout_expandable_course_change_card);
      layoutIds.put("layout/layout_expandable_course_change_card_child_0", R.layout.layout_expandable_course_change_card_child);
      layoutIds.put("layout/layout_fast_listen_speaker_0", R.layout.layout_fast_listen_speaker);
      layoutIds.put("layout/layout_fixed_height_select_review_0", R.layout.layout_fixed_height_select_review);
      layoutIds.put("layout/layout_flower_icon_0", R.layout.layout_flower_icon);
      layoutIds.put("layout/layout_flower_title_0", R.layout.layout_flower_title);
      layoutIds.put("layout/layout_fragment_char_basic_lesson_0", R.layout.layout_fragment_char_basic_lesson);
      layoutIds.put("layout/layout_fragment_charlesson_study_0", R.layout.layout_fragment_charlesson_study);
      layoutIds.put("layout/layout_fragment_charlesson_word_list_0", R.layout.layout_fragment_charlesson_word_list);
      layoutIds.put("layout/layout_fragment_hsk_0", R.layout.layout_fragment_hsk);
      layoutIds.put("layout/layout_fragment_hsk_my_page_0", R.layout.layout_fragment_hsk_my_page);
      layoutIds.put("layout/layout_fragment_hsk_reading_0", R.layout.layout_fragment_hsk_reading);
      layoutIds.put("layout/layout_fragment_hsk_story_0", R.layout.layout_fragment_hsk_story);
      layoutIds.put("layout/layout_fragment_hsk_word_page_0", R.layout.layout_fragment_hsk_word_page);
      layoutIds.put("layout/layout_fragment_reading_0", R.layout.layout_fragment_reading);
      layoutIds.put("layout/layout_fragment_scene_bg_0", R.layout.layout_fragment_scene_bg);
      layoutIds.put("layout/layout_g_card_header_0", R.layout.layout_g_card_header);
      layoutIds.put("layout/layout_g_mother_child_view_0", R.layout.layout_g_mother_child_view);
      layoutIds.put("layout/layout_g_mother_slot_view_0", R.layout.layout_g_mother_slot_view);
      layoutIds.put("layout/layout_g_plain_content_0", R.layout.layout_g_plain_content);
      layoutIds.put("layout/layout_g_sentence_0", R.layout.layout_g_sentence);
      layoutIds.put("layout/layout_g_struct_view_0", R.layout.layout_g_struct_view);
      layoutIds.put("layout/layout_game_arcade_view_0", R.layout.layout_game_arcade_view);
      layoutIds.put("layout/layout_game_box_0", R.layout.layout_game_box);
      layoutIds.put("layout/layout_game_card_0", R.layout.layout_game_card);
      layoutIds.put("layout/layout_game_node_0", R.layout.layout_game_node);
      layoutIds.put("layout/layout_game_node_popup_0", R.layout.layout_game_node_popup);
      layoutIds.put("layout/layout_gas_station_view_0", R.layout.layout_gas_station_view);
      layoutIds.put("layout/layout_general_play_bar_0", R.layout.layout_general_play_bar);
      layoutIds.put("layout/layout_go_liter_translate_btn_0", R.layout.layout_go_liter_translate_btn);
      layoutIds.put("layout/layout_google_form_view_0", R.layout.layout_google_form_view);
      layoutIds.put("layout/layout_gradient_divider_0", R.layout.layout_gradient_divider);
      layoutIds.put("layout/layout_grammar_detail_0", R.layout.layout_grammar_detail);
      layoutIds.put("layout/layout_grammar_title_0", R.layout.layout_grammar_title);
      layoutIds.put("layout/layout_hanzi_view_for_charlesson_0", R.layout.layout_hanzi_view_for_charlesson);
      layoutIds.put("layout/layout_hc3_character_navigation_0", R.layout.layout_hc3_character_navigation);
      layoutIds.put("layout/layout_hc3_grammar_card_view_0", R.layout.layout_hc3_grammar_card_view);
      layoutIds.put("layout/layout_hc3_single_word_view_0", R.layout.layout_hc3_single_word_view);
      layoutIds.put("layout/layout_hc3_word_bubble_view_0", R.layout.layout_hc3_word_bubble_view);
      layoutIds.put("layout/layout_hc3_word_character_component_view_0", R.layout.layout_hc3_word_character_component_view);
      layoutIds.put("layout/layout_hc3_word_character_detail_view_0", R.layout.layout_hc3_word_character_detail_view);
      layoutIds.put("layout/layout_hc3_word_layout_0", R.layout.layout_hc3_word_layout);
      layoutIds.put("layout/layout_hc_button_0", R.layout.layout_hc_button);
      layoutIds.put("layout/layout_header_curtain_0", R.layout.layout_header_curtain);
      layoutIds.put("layout/layout_hsk_blocks_0", R.layout.layout_hsk_blocks);
      layoutIds.put("layout/layout_hsk_blocks_wall_0", R.layout.layout_hsk_blocks_wall);
      layoutIds.put("layout/layout_hsk_bookshelf_view_0", R.layout.layout_hsk_bookshelf_view);
      layoutIds.put("layout/layout_hsk_bookshelf_view2_0", R.layout.layout_hsk_bookshelf_view2);
      layoutIds.put("layout/layout_hsk_category_item_0", R.layout.layout_hsk_category_item);
      layoutIds.put("layout/layout_hsk_category_view_0", R.layout.layout_hsk_category_view);
      layoutIds.put("layout/layout_hsk_collection_item_0", R.layout.layout_hsk_collection_item);
      layoutIds.put("layout/layout_hsk_filter_item_0", R.layout.layout_hsk_filter_item);
      layoutIds.put("layout/layout_hsk_list_item_0", R.layout.layout_hsk_list_item);
      layoutIds.put("layout/layout_hsk_lv_filter_view_0", R.layout.layout_hsk_lv_filter_view);
      layoutIds.put("layout/layout_hsk_reading_hor_card_0", R.layout.layout_hsk_reading_hor_card);
      layoutIds.put("layout/layout_hsk_reading_tab_view_0", R.layout.layout_hsk_reading_tab_view);
      layoutIds.put("layout/layout_hsk_reading_vertical_card_0", R.layout.layout_hsk_reading_vertical_card);
      layoutIds.put("layout/layout_hsk_recommand_page_0", R.layout.layout_hsk_recommand_page);
      layoutIds.put("layout/layout_hsk_title_view_0", R.layout.layout_hsk_title_view);
      layoutIds.put("layout/layout_i_speak_chinese_0", R.layout.layout_i_speak_chinese);
      layoutIds.put("layout/layout_iap_coin_item_0", R.layout.layout_iap_coin_item);
      layoutIds.put("layout/layout_iap_coins_0", R.layout.layout_iap_coins);
      layoutIds.put("layout/layout_intro_page1_0", R.layout.layout_intro_page1);
      layoutIds.put("layout/layout_intro_page_2_0", R.layout.layout_intro_page_2);
      layoutIds.put("layout/layout_intro_view_0", R.layout.layout_intro_view);
      layoutIds.put("layout/layout_item_chapter_story_0", R.layout.layout_item_chapter_story);
      layoutIds.put("layout/layout_item_chapter_story_2_0", R.layout.layout_item_chapter_story_2);
      layoutIds.put("layout/layout_item_equipment_tag_0", R.layout.layout_item_equipment_tag);
      layoutIds.put("layout/layout_item_matching_0", R.layout.layout_item_matching);
      layoutIds.put("layout/layout_item_purchase_button_0", R.layout.layout_item_purchase_button);
      layoutIds.put("layout/layout_item_reading_chapter_0", R.layout.layout_item_reading_chapter);
      layoutIds.put("layout/layout_item_storage_view_0", R.layout.layout_item_storage_view);
      layoutIds.put("layout/layout_item_story_list_0", R.layout.layout_item_story_list);
      layoutIds.put("layout/layout_jump_icon_0", R.layout.layout_jump_icon);
      layoutIds.put("layout/layout_ko_meta_path_split_view_0", R.layout.layout_ko_meta_path_split_view);
      layoutIds.put("layout/layout_ko_meta_split_view_1_0", R.layout.layout_ko_meta_split_view_1);
      layoutIds.put("layout/layout_ko_meta_split_view_2_0", R.layout.layout_ko_meta_split_view_2);
      layoutIds.put("layout/layout_ko_meta_split_view_5_0", R.layout.layout_ko_meta_split_view_5);
      layoutIds.put("layout/layout_ko_meta_split_view_6_0", R.layout.layout_ko_meta_split_view_6);
      layoutIds.put("layout/layout_kp_animation_view_0", R.layout.layout_kp_animation_view);
      layoutIds.put("layout/layout_kp_category_tab_item_0", R.layout.layout_kp_category_tab_item);
      layoutIds.put("layout/layout_kp_grammar_item_0", R.layout.layout_kp_grammar_item);
      layoutIds.put("layout/layout_kp_grammar_item_topiced_0", R.layout.layout_kp_grammar_item_topiced);
      layoutIds.put("layout/layout_kp_word_item_0", R.layout.layout_kp_word_item);
      layoutIds.put("layout/layout_kp_word_item_topiced_0", R.layout.layout_kp_word_item_topiced);
      layoutIds.put("layout/layout_lesson_loading_0", R.layout.layout_lesson_loading);
      layoutIds.put("layout/layout_lesson_state_icon_0", R.layout.layout_lesson_state_icon);
      layoutIds.put("layout/layout_level_badge_detail_view_0", R.layout.layout_level_badge_detail_view);
      layoutIds.put("layout/layout_level_badge_item_0", R.layout.layout_level_badge_item);
      layoutIds.put("layout/layout_like_and_dislike_0", R.layout.layout_like_and_dislike);
      layoutIds.put("layout/layout_listening_panel_0", R.layout.layout_listening_panel);
      layoutIds.put("layout/layout_literal_trans_cell_0", R.layout.layout_literal_trans_cell);
      layoutIds.put("layout/layout_literal_trans_cells_view_0", R.layout.layout_literal_trans_cells_view);
      layoutIds.put("layout/layout_loced_kp_grammar_item_0", R.layout.layout_loced_kp_grammar_item);
      layoutIds.put("layout/layout_loced_kp_word_item_0", R.layout.layout_loced_kp_word_item);
      layoutIds.put("layout/layout_mark_as_read_0", R.layout.layout_mark_as_read);
      // The right-to-left variant shares the same layout id.
      Integer id = R.layout.layout_mastery_corner_label;
      // Keep both keys. The two tags differ only in the folder prefix, so dropping either one
      // leaves tags from that folder with no entry, even though the layout id is the same. Boxing
      // the id once means both entries hold the same Integer.
      layoutIds.put("layout-ldrtl/layout_mastery_corner_label_0", id);
      layoutIds.put("layout/layout_mastery_corner_label_0", id);
      layoutIds.put("layout/layout_me_tab_badge_view_0", R.layout.layout_me_tab_badge_view);
      layoutIds.put("layout/layout_me_tab_share_card_0", R.layout.layout_me_tab_share_card);
      layoutIds.put("layout/layout_me_tab_statistic_view_0", R.layout.layout_me_tab_statistic_view);
      layoutIds.put("layout/layout_millstone_share_card_0", R.layout.layout_millstone_share_card);
      layoutIds.put("layout/layout_mode_and_count_select_0", R.layout.layout_mode_and_count_select);
      layoutIds.put("layout/layout_mode_select_button_0", R.layout.layout_mode_select_button);
      layoutIds.put("layout/layout_multiple_meaning_word_cell_0", R.layout.layout_multiple_meaning_word_cell);
      layoutIds.put("layout/layout_multiple_meaning_word_pos_aggregate_cell_0", R.layout.layout_multiple_meaning_word_pos_aggregate_cell);
      layoutIds.put("layout/layout_mutiple_input_0", R.layout.layout_mutiple_input);
      layoutIds.put("layout/layout_path_intro_point_0", R.layout.layout_path_intro_point);
      layoutIds.put("layout/layout_pic_169_view_0", R.layout.layout_pic_169_view);
      layoutIds.put("layout/layout_pic_text_view_0", R.layout.layout_pic_text_view);
      layoutIds.put("layout/layout_pie_point_0", R.layout.layout_pie_point);
      layoutIds.put("layout/layout_plain_text_view_with_input_label_view_0", R.layout.layout_plain_text_view_with_input_label_view);
      layoutIds.put("layout/layout_pop_window_0", R.layout.layout_pop_window);
      layoutIds.put("layout/layout_popular_collection_card_0", R.layout.layout_popular_collection_card);
      layoutIds.put("layout/layout_practice_standard_card_0", R.layout.layout_practice_standard_card);
      layoutIds.put("layout/layout_premium_button_0", R.layout.layout_premium_button);
      layoutIds.put("layout/layout_premium_info_cell_0", R.layout.layout_premium_info_cell);
      layoutIds.put("layout/layout_premium_intro_table_0", R.layout.layout_premium_intro_table);
      layoutIds.put("layout/layout_premium_locked_item_0", R.layout.layout_premium_locked_item);
      layoutIds.put("layout/layout_premium_purchase_button_0", R.layout.layout_premium_purchase_button);
      layoutIds.put("layout/layout_premium_revive_button_0", R.layout.layout_premium_revive_button);
      // This is the last key in sorted order. Any tag that sorts after
      // "layout/layout_price_layout_0" is appended after this line.
      layoutIds.put("layout/layout_price_layout_0", R.layout.layout_price_layout);
    }

        /**
         * Adds a batch of tag-to-id entries. Every key has the form "<resource folder>/<layout
         * name>_0", and a lookup only matches the exact string. A key put twice keeps the last id,
         * because HashMap.put replaces the earlier value. The order of the calls does not matter
         * otherwise.
         */
        private static void populateLayoutIds2() {
            // The ids rise with the layout names but have gaps. The gaps are ids that are not
            // mapped here, so a value for a new layout cannot be derived from its neighbours.
            // The layouts of the cases from 660 in bindLayoutGroupTwo.
            layoutIds.put("layout/arrow_button_0", R.layout.arrow_button);
            layoutIds.put("layout/exp_0", R.layout.exp);
            layoutIds.put("layout/word_card_0", R.layout.word_card);
            layoutIds.put("layout/list_page_0", R.layout.list_page);
            layoutIds.put("layout/word_item_v2_0", R.layout.word_item_v2);
            layoutIds.put("layout/character_writing_0", R.layout.character_writing);
            layoutIds.put("layout/hsk_item_2_0", R.layout.hsk_item_2);
            layoutIds.put("layout/history_0", R.layout.history);
            layoutIds.put("layout/goal_dialog_0", R.layout.goal_dialog);
            layoutIds.put("layout/tone_lesson_0", R.layout.tone_lesson);
            layoutIds.put("layout/activity_reading_finish_0", R.layout.activity_reading_finish);
            layoutIds.put("layout/image_title_0", R.layout.image_title);
            layoutIds.put("layout/tool_tip_list_0", R.layout.tool_tip_list);
            layoutIds.put("layout/tooltip_list_0", R.layout.tooltip_list);
            layoutIds.put("layout/hsk_chapter_card_0", R.layout.hsk_chapter_card);
            layoutIds.put("layout/status_item_0", R.layout.status_item);
            layoutIds.put("layout/unlock_screen_0", R.layout.unlock_screen);
            layoutIds.put("layout/lesson_result_0", R.layout.lesson_result);
            layoutIds.put("layout/tone_intro_0", R.layout.tone_intro);
            layoutIds.put("layout/tone_intro_4_0", R.layout.tone_intro_4);
            layoutIds.put("layout/tone_keyboard_0", R.layout.tone_keyboard);
            layoutIds.put("layout/tone_overview_0", R.layout.tone_overview);
            layoutIds.put("layout/tip_dialog_0", R.layout.tip_dialog);
            layoutIds.put("layout/options_pinyin_0", R.layout.options_pinyin);
            layoutIds.put("layout/illustrated_dialog_0", R.layout.illustrated_dialog);
            layoutIds.put("layout/layout_progress_label_0", 2131559378);
            layoutIds.put("layout/layout_purchase_user_item_view_0", 2131559379);
            layoutIds.put("layout/layout_quetison_role_line_0", 2131559380);
            layoutIds.put("layout/layout_reading_chapter_drawer_0", 2131559384);
            layoutIds.put("layout/layout_reading_end_0", 2131559385);
            layoutIds.put("layout/layout_reading_function_view_0", 2131559386);
            layoutIds.put("layout/layout_reading_item_0", 2131559387);
            layoutIds.put("layout/layout_reading_mode_change_button_0", 2131559388);
            layoutIds.put("layout/layout_reading_speaker_view_0", 2131559389);
            layoutIds.put("layout/layout_reading_trans_button_0", 2131559390);
            layoutIds.put("layout/layout_recongi_0", 2131559391);
            layoutIds.put("layout/layout_record_badge_0", 2131559392);
            layoutIds.put("layout/layout_record_badge_item_0", 2131559393);
            layoutIds.put("layout/layout_reply_sentence_view_0", 2131559394);
            layoutIds.put("layout/layout_review_item_0", 2131559398);
            layoutIds.put("layout/layout_review_squre_0", 2131559399);
            layoutIds.put("layout/layout_rewarded_skill_pie_view_0", 2131559400);
            layoutIds.put("layout/layout_right_dialog_t45_0", 2131559401);
            layoutIds.put("layout/layout_round_corner_select_view_0", 2131559402);
            layoutIds.put("layout/layout_rush_failed_header_0", 2131559403);
            layoutIds.put("layout/layout_rush_mode_header_0", 2131559404);
            layoutIds.put("layout/layout_saved_kp_bar_0", 2131559406);
            layoutIds.put("layout/layout_scene_ending_0", 2131559407);
            layoutIds.put("layout/layout_scene_opening_0", 2131559408);
            layoutIds.put("layout/layout_scene_q1_0", 2131559410);
            layoutIds.put("layout/layout_scene_q2_0", 2131559411);
            layoutIds.put("layout/layout_scene_role_line_0", 2131559412);
            layoutIds.put("layout/layout_scene_transition_0", 2131559413);
            layoutIds.put("layout/layout_search_his_view_0", 2131559416);
            layoutIds.put("layout/layout_section_view_2_0", 2131559417);
            layoutIds.put("layout/layout_seperate_count_donw_view_0", 2131559418);
            layoutIds.put("layout/layout_settings_display_0", 2131559419);
            layoutIds.put("layout/layout_simple_course_change_card_0", 2131559421);
            layoutIds.put("layout/layout_single_word_component_0", 2131559424);
            layoutIds.put("layout/layout_skill_pie_adapter_item_0", 2131559425);
            layoutIds.put("layout/layout_skill_pie_animation_view_0", 2131559426);
            layoutIds.put("layout/layout_skilpie_share_card_0", 2131559427);
            layoutIds.put("layout/layout_smooth_scroll_review_0", 2131559429);
            layoutIds.put("layout/layout_speak_result_card_0", 2131559430);
            layoutIds.put("layout/layout_speaking_avg_score_0", 2131559433);
            layoutIds.put("layout/layout_speaking_tip_0", 2131559435);
            layoutIds.put("layout/layout_split_char_item_0", 2131559436);
            layoutIds.put("layout/layout_split_inner_view_0", 2131559437);
            layoutIds.put("layout/layout_split_word_view_0", 2131559438);
            layoutIds.put("layout/layout_squre_characher_writing_view_0", 2131559439);
            layoutIds.put("layout/layout_staff_bar_0", 2131559441);
            layoutIds.put("layout/layout_staff_section_0", 2131559442);
            layoutIds.put("layout/layout_staff_view_0", 2131559443);
            layoutIds.put("layout/layout_staged_button_0", 2131559444);
            layoutIds.put("layout/layout_stars_and_score_header_0", 2131559445);
            layoutIds.put("layout/layout_stars_header_0", 2131559446);
            layoutIds.put("layout/layout_start_here_card_0", 2131559447);
            layoutIds.put("layout/layout_state_game_node_0", 2131559448);
            layoutIds.put("layout/layout_story_card_0", 2131559449);
            layoutIds.put("layout/layout_story_rating_view_0", 2131559450);
            layoutIds.put("layout/layout_streak_assistant_view_0", 2131559451);
            // This layout exists in both the default folder and the layout-ldrtl folder, which
            // holds the right-to-left variant. Both tags share one resource id, so the value is
            // boxed once and reused for both keys.
            Integer streakCalendarLayoutId = 2131559452;
            // Without this key, a lookup by the right-to-left tag returns null even though the
            // layout id is the same as the default one.
            layoutIds.put("layout-ldrtl/layout_streak_calendar_view_0", streakCalendarLayoutId);
            // This must stay the same id as the ldrtl entry above. Changing only one of the two
            // makes the two folder variants resolve to different layouts.
            layoutIds.put("layout/layout_streak_calendar_view_0", streakCalendarLayoutId);
            layoutIds.put("layout/layout_streak_days_view_0", 2131559453);
            layoutIds.put("layout/layout_streak_fire_0", 2131559454);
            layoutIds.put("layout/layout_streak_num_view_0", 2131559455);
            layoutIds.put("layout/layout_streak_shield_button_0", 2131559456);
            layoutIds.put("layout/layout_streak_warning_view_0", 2131559457);
            layoutIds.put("layout/layout_sub_component_0", 2131559459);
            layoutIds.put("layout/layout_sub_component_joint_view_0", 2131559460);
            layoutIds.put("layout/layout_t17_view_0", 2131559461);
            layoutIds.put("layout/layout_t18_view_0", 2131559462);
            layoutIds.put("layout/layout_t28_view_0", 2131559463);
            layoutIds.put("layout/layout_t41_view_0", 2131559464);
            layoutIds.put("layout/layout_t42_view_0", 2131559465);
            layoutIds.put("layout/layout_t43_view_0", 2131559466);
            layoutIds.put("layout/layout_t44_view_0", 2131559467);
            layoutIds.put("layout/layout_t45_view_0", 2131559468);
            layoutIds.put("layout/layout_t48_view_0", 2131559469);
            layoutIds.put("layout/layout_t64_view_0", 2131559470);
            layoutIds.put("layout/layout_t68_answer_view_0", 2131559471);
            layoutIds.put("layout/layout_t68_check_panel_0", 2131559472);
            layoutIds.put("layout/layout_t6_view_0", 2131559473);
            layoutIds.put("layout/layout_t8_view_0", 2131559474);
            layoutIds.put("layout/layout_tag_view_3_0", 2131559476);
            layoutIds.put("layout/layout_third_party_login_button_0", 2131559480);
            layoutIds.put("layout/layout_topic_list_select_header_0", 2131559484);
            layoutIds.put("layout/layout_tt_1_title_0", 2131559486);
            layoutIds.put("layout/layout_tt_2_title_0", 2131559487);
            layoutIds.put("layout/layout_tt_chart_0", 2131559488);
            layoutIds.put("layout/layout_tt_collect_item_0", 2131559489);
            layoutIds.put("layout/layout_tt_dialog_0", 2131559490);
            layoutIds.put("layout/layout_tt_example_sentence_0", 2131559491);
            layoutIds.put("layout/layout_tt_function_0", 2131559492);
            layoutIds.put("layout/layout_tt_item_0", 2131559493);
            layoutIds.put("layout/layout_tt_play_bar_0", 2131559494);
            layoutIds.put("layout/layout_tt_play_controll_0", 2131559495);
            layoutIds.put("layout/layout_tt_play_unit_view_0", 2131559496);
            layoutIds.put("layout/layout_tt_text_with_header_0", 2131559498);
            layoutIds.put("layout/layout_tt_tips_0", 2131559499);
            layoutIds.put("layout/layout_tt_title_0", 2131559500);
            layoutIds.put("layout/layout_underline_tab_view_0", 2131559501);
            layoutIds.put("layout/layout_user_id_card_0", 2131559502);
            layoutIds.put("layout/layout_user_item_adapter_0", 2131559503);
            layoutIds.put("layout/layout_video_control_button_0", 2131559504);
            layoutIds.put("layout/layout_video_page_0", 2131559506);
            layoutIds.put("layout/layout_video_question_control_view_0", 2131559507);
            layoutIds.put("layout/layout_video_question_error_view_0", 2131559508);
            layoutIds.put("layout/layout_video_question_view_0", 2131559509);
            layoutIds.put("layout/layout_video_view_0", 2131559511);
            layoutIds.put("layout/layout_walkman_lyric_item_0", 2131559512);
            layoutIds.put("layout/layout_word_collect_button_0", 2131559517);
            layoutIds.put("layout/layout_word_detail_0", 2131559518);
            layoutIds.put("layout/layout_word_detail_flash_0", 2131559519);
            layoutIds.put("layout/layout_word_sentence_mode_button_0", 2131559520);
            layoutIds.put("layout/lv1_circle_button_0", 2131559524);
            layoutIds.put("layout/membership_sale_countdown_0", 2131559534);
            layoutIds.put("layout/multiple_choose_item_0", 2131559570);
            layoutIds.put("layout/mutiple_char_writing_view_0", 2131559571);
            layoutIds.put("layout/mutiple_word_component_expand_view_0", 2131559572);
            layoutIds.put("layout/mutiple_word_component_expand_view_unit_0", 2131559573);
            layoutIds.put("layout/mutiple_word_component_view_0", 2131559574);
            layoutIds.put("layout/mutiple_word_component_view_all_0", 2131559575);
            layoutIds.put("layout/new_app_banner_0", 2131559577);
            layoutIds.put("layout/new_release_reading_intro_view_0", 2131559578);
            layoutIds.put("layout/reading_download_icon_0", 2131559620);
            layoutIds.put("layout/reading_info_view_0", 2131559621);
            layoutIds.put("layout/reading_set_0", 2131559622);
            layoutIds.put("layout/reading_set_unit_0", 2131559623);
            layoutIds.put("layout/reading_step_layout_0", 2131559624);
            layoutIds.put("layout/reading_tag_view_0", 2131559625);
            layoutIds.put("layout/reading_word_info_progress_view_0", 2131559626);
            layoutIds.put("layout/replay_image_view_0", 2131559627);
            layoutIds.put("layout/review_fragment_0", 2131559628);
            layoutIds.put("layout/scene_dialog_item_0", 2131559629);
            layoutIds.put("layout/scene_header_item_0", 2131559630);
            layoutIds.put("layout/scene_pic_item_0", 2131559631);
            layoutIds.put("layout/scene_question_item_0", 2131559632);
            layoutIds.put("layout/scene_space_item_0", 2131559633);
            layoutIds.put("layout/scene_text_item_0", 2131559634);
            layoutIds.put("layout/sentence_trans_bubble_view_0", 2131559638);
            layoutIds.put("layout/side_text_button_0", 2131559639);
            layoutIds.put("layout/singgle_word_component_expand_view_0", 2131559640);
            layoutIds.put("layout/sound_effect_0", 2131559641);
            layoutIds.put("layout/step_view_0", 2131559645);
            layoutIds.put("layout/streak_widget_view_0", 2131559647);
            layoutIds.put("layout/t60_audio_message_0", 2131559650);
            layoutIds.put("layout/tone_finish_stat_row_0", 2131559667);
            layoutIds.put("layout/topiced_kp_topic_item_0", 2131559668);
            layoutIds.put("layout/tt_chart_cell_0", 2131559669);
            layoutIds.put("layout/tt_playlist_item_0", 2131559670);
            layoutIds.put("layout/tt_unit_item_0", 2131559671);
            layoutIds.put("layout/user_own_item_view_0", 2131559672);
            layoutIds.put("layout/vertical_smooth_view_0", 2131559676);
            layoutIds.put("layout/view_char_mnemonic_0", 2131559678);
            layoutIds.put("layout/view_practice_courses_0", 2131559681);
            // The name is kept exactly as the layout file is named. Renaming the key without
            // renaming the layout breaks the lookup.
            layoutIds.put("layout/view_q3050_component_0", 2131559682);
            layoutIds.put("layout/view_t76_dialog_row_0", 2131559685);
            layoutIds.put("layout/wm_repeat_time_module_0", 2131559693);
            layoutIds.put("layout/wm_time_interval_module_0", 2131559694);
            layoutIds.put("layout/word_bubble_view_0", 2131559695);
            layoutIds.put("layout/word_detail_page1_f_0", 2131559696);
            layoutIds.put("layout/word_detail_page2_f_0", 2131559697);
            layoutIds.put("layout/word_writing_indicator_view_0", 2131559698);
            layoutIds.put("layout/simple_text_0", R.layout.simple_text);
        }
  }

    /**
     * Data binding mapper for this module. It keeps the lookup tables from binding ids to names and
     * from layout tags to layout resource ids.
     */

    // Maps binding ids to their names.
    private static class BrIdNames {
        /**
         * The initial capacity of 1 fits the single entry added below, so the array never grows.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            // Id 0 is the data binding "_all" id, so a lookup of 0 returns "_all". Other ids added
            // here must not reuse key 0, because put would replace this entry.
            brNames.put(0, "_all");
        }
    }
}
