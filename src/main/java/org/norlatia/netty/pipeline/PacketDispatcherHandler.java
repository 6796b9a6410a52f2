/*
 * Reads each decoded inbound String as a JSON request, picks a service object by its integer
 * apiCode and writes that object's JSON result back on the same channel, followed by the two
 * characters $_. channelRead parses the text, dispatchPacket answers code 3 itself and passes
 * every other code to onPacket, whose switch builds a fresh BaseSvr and calls init, then process,
 * then usually completedUserInfo. Every failure path that stays inside channelRead still replies,
 * using one of three differently shaped error objects, while non-String messages and pipeline
 * exceptions close the channel. One shared instance serves all channels, keeps no per-request
 * state in fields, and forwards disconnects to an optional listener.
 */
package org.norlatia.netty.pipeline;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.message.SendMessageSvr;
import com.zenvafen.api.message.VerifyMessageSvr;
import com.zenvafen.api.service.ConnectSvr;
import com.zenvafen.api.service.DisConnectSvr;
import com.zenvafen.api.service.DogTranslateSvr;
import com.zenvafen.api.service.DownloadSvr;
import com.zenvafen.api.service.ExamDisplaySvr;
import com.zenvafen.api.service.HearDisplaySvr;
import com.zenvafen.api.service.HeartBeatSvr;
import com.zenvafen.api.service.LoginSvr;
import com.zenvafen.api.service.MainDisplaySvr;
import com.zenvafen.api.service.RaceDisplaySvr;
import com.zenvafen.api.service.StudyDisplaySvr;
import com.zenvafen.api.service.TTSGettokenSvr;
import com.zenvafen.api.service.UptokenSvr;
import com.zenvafen.api.service.UserInfoSvr;
import com.zenvafen.api.service.amount.AreaAmountSvr;
import com.zenvafen.api.service.audioclassroom.CsLessonBookDetailSvr;
import com.zenvafen.api.service.base.AchivementSvr;
import com.zenvafen.api.service.base.AdminOperLogSvr;
import com.zenvafen.api.service.base.AdminOwnAreaSvr;
import com.zenvafen.api.service.base.AdminOwnSchoolSvr;
import com.zenvafen.api.service.base.AdminRuleOtherSvr;
import com.zenvafen.api.service.base.AdminSvr;
import com.zenvafen.api.service.base.AssignCommSvr;
import com.zenvafen.api.service.base.AssignmentSvr;
import com.zenvafen.api.service.base.BindInfoSvr;
import com.zenvafen.api.service.base.BlackListSvr;
import com.zenvafen.api.service.base.CancelAccountSvr;
import com.zenvafen.api.service.base.ClassMessageSvr;
import com.zenvafen.api.service.base.ClassOwnHearSvr;
import com.zenvafen.api.service.base.ClassesSvr;
import com.zenvafen.api.service.base.DubVideoStaticSvr;
import com.zenvafen.api.service.base.Edit_TextBookSvr;
import com.zenvafen.api.service.base.Edit_WordBookSvr;
import com.zenvafen.api.service.base.Editor_ExamPaperList;
import com.zenvafen.api.service.base.Editor_ExamPaperSubSvr;
import com.zenvafen.api.service.base.Editor_ExamPaperSvr;
import com.zenvafen.api.service.base.Editor_ExamPaperTestSvr;
import com.zenvafen.api.service.base.Editor_LessonPartForPageSvr;
import com.zenvafen.api.service.base.Editor_LessonPartSvr;
import com.zenvafen.api.service.base.Editor_LessonRoleSvr;
import com.zenvafen.api.service.base.Editor_LessonSvr;
import com.zenvafen.api.service.base.Editor_ResPackageSvr;
import com.zenvafen.api.service.base.Editor_SentenceSvr;
import com.zenvafen.api.service.base.Editor_WordsSvr;
import com.zenvafen.api.service.base.ExamAnswerSvr;
import com.zenvafen.api.service.base.ExamPaperAuthSvr;
import com.zenvafen.api.service.base.ExamPaperSvr;
import com.zenvafen.api.service.base.ExamPaperTagSvr;
import com.zenvafen.api.service.base.ExamSvr;
import com.zenvafen.api.service.base.FollowShipSvr;
import com.zenvafen.api.service.base.GoodsPriceDefiSvr;
import com.zenvafen.api.service.base.HearAnswerSvr;
import com.zenvafen.api.service.base.HearExamSvr;
import com.zenvafen.api.service.base.HearPackageSvr;
import com.zenvafen.api.service.base.HearPaperAuthSvr;
import com.zenvafen.api.service.base.HearPaperDetailSvr;
import com.zenvafen.api.service.base.HearPaperSvr;
import com.zenvafen.api.service.base.LeaveMessMasterSvr;
import com.zenvafen.api.service.base.LeaveMessageSvr;
import com.zenvafen.api.service.base.LessonPartSvr;
import com.zenvafen.api.service.base.LessonRoleSvr;
import com.zenvafen.api.service.base.LessonSvr;
import com.zenvafen.api.service.base.MaterialSvr;
import com.zenvafen.api.service.base.ModelAnswerEditSvr;
import com.zenvafen.api.service.base.ModelAnswerSvr;
import com.zenvafen.api.service.base.ParameterSvr;
import com.zenvafen.api.service.base.ParentSignatureSvr;
import com.zenvafen.api.service.base.ProxyerBillSvr;
import com.zenvafen.api.service.base.ProxyerFeeSvr;
import com.zenvafen.api.service.base.QTUnivCheckUserSvr;
import com.zenvafen.api.service.base.QTUnivRaceImportSvr;
import com.zenvafen.api.service.base.QTUnivRaceSvr;
import com.zenvafen.api.service.base.QTUnivRaceUsersSvr;
import com.zenvafen.api.service.base.RaceInspectQualSvr;
import com.zenvafen.api.service.base.RaceScoreSvr;
import com.zenvafen.api.service.base.RaceShareSvr;
import com.zenvafen.api.service.base.RaceSpeechSvr;
import com.zenvafen.api.service.base.RaceSvr;
import com.zenvafen.api.service.base.RefundLogSvr;
import com.zenvafen.api.service.base.ReplyMessageSvr;
import com.zenvafen.api.service.base.ResPackageSvr;
import com.zenvafen.api.service.base.Save_TextBookSvr;
import com.zenvafen.api.service.base.Save_WordBookSvr;
import com.zenvafen.api.service.base.SchoolSvr;
import com.zenvafen.api.service.base.SchoolUserSvr;
import com.zenvafen.api.service.base.SentenceSvr;
import com.zenvafen.api.service.base.SetPersonInfoSvr;
import com.zenvafen.api.service.base.SetUnivPersonInfoSvr;
import com.zenvafen.api.service.base.SouthActivityCodeSvr;
import com.zenvafen.api.service.base.StudentOwnClassSvr;
import com.zenvafen.api.service.base.StudentSvr;
import com.zenvafen.api.service.base.StudyShareSvr;
import com.zenvafen.api.service.base.SystemMessageSvr;
import com.zenvafen.api.service.base.TeacherSvr;
import com.zenvafen.api.service.base.UnivAchivementSvr;
import com.zenvafen.api.service.base.UnivAssignCommSvr;
import com.zenvafen.api.service.base.UnivAssignmentSvr;
import com.zenvafen.api.service.base.UnivBadgeLogSvr;
import com.zenvafen.api.service.base.UnivCateOwnGoodsSvr;
import com.zenvafen.api.service.base.UnivClassesSvr;
import com.zenvafen.api.service.base.UnivConnectLogSvr;
import com.zenvafen.api.service.base.UnivDaySentSvr;
import com.zenvafen.api.service.base.UnivDeviceUseLogSvr;
import com.zenvafen.api.service.base.UnivEMoneyLogSvr;
import com.zenvafen.api.service.base.UnivExamAnswerSvr;
import com.zenvafen.api.service.base.UnivExamPaperSvr;
import com.zenvafen.api.service.base.UnivExamSvr;
import com.zenvafen.api.service.base.UnivFollowShipSvr;
import com.zenvafen.api.service.base.UnivGoodsCateSvr;
import com.zenvafen.api.service.base.UnivHearAnswerSvr;
import com.zenvafen.api.service.base.UnivOwnLessonSvr;
import com.zenvafen.api.service.base.UnivPointLogSvr;
import com.zenvafen.api.service.base.UnivPronoStatSvr;
import com.zenvafen.api.service.base.UnivRaceScoreSvr;
import com.zenvafen.api.service.base.UnivRaceSvr;
import com.zenvafen.api.service.base.UnivStudentOwnClassSvr;
import com.zenvafen.api.service.base.UnivStudentSelectSvr;
import com.zenvafen.api.service.base.UnivStudentSvr;
import com.zenvafen.api.service.base.UnivStudyShareSvr;
import com.zenvafen.api.service.base.UnivSystemMessageSvr;
import com.zenvafen.api.service.base.UnivTeacherSvr;
import com.zenvafen.api.service.base.UnivUserHonorSvr;
import com.zenvafen.api.service.base.UnivWordAchiveSvr;
import com.zenvafen.api.service.base.UniversitySvr;
import com.zenvafen.api.service.base.UseHelpSvr;
import com.zenvafen.api.service.base.UserOwnLessonSvr;
import com.zenvafen.api.service.base.WordAchiveSvr;
import com.zenvafen.api.service.base.WordsSvr;
import com.zenvafen.api.service.base.WrongBookRecoSvr;
import com.zenvafen.api.service.batch.AdminOwnAreaBatchSvr;
import com.zenvafen.api.service.batch.AdminOwnSchoolBatchSvr;
import com.zenvafen.api.service.batch.AssignmentBatchSvr;
import com.zenvafen.api.service.batch.AssignmentBatchUpdateSvr;
import com.zenvafen.api.service.batch.ChangeClassBatchSvr;
import com.zenvafen.api.service.batch.ClassMessageBatchSvr;
import com.zenvafen.api.service.batch.ClassMessageBatchUpdateSvr;
import com.zenvafen.api.service.batch.ClassesBatchSvr;
import com.zenvafen.api.service.batch.DeleteGoodsAuthSvr;
import com.zenvafen.api.service.batch.DeleteSchoolUserBatchSvr;
import com.zenvafen.api.service.batch.DeleteUserOwnLessonSvr;
import com.zenvafen.api.service.batch.Editor_LessonBatchSvr;
import com.zenvafen.api.service.batch.Editor_SentenceBatchSvr;
import com.zenvafen.api.service.batch.Editor_WordBatchSvr;
import com.zenvafen.api.service.batch.ExamBatchSvr;
import com.zenvafen.api.service.batch.ExamPaperAuthBatchSvr;
import com.zenvafen.api.service.batch.ExamPaperBatUpdateSvr;
import com.zenvafen.api.service.batch.ExamsBatchSvr;
import com.zenvafen.api.service.batch.GoodsAndPackageBatchSvr;
import com.zenvafen.api.service.batch.GoodsAuthSvr;
import com.zenvafen.api.service.batch.GoodsPriceDefiBatchSvr;
import com.zenvafen.api.service.batch.HearExamBatchSvr;
import com.zenvafen.api.service.batch.HearPaperAuthBatchSvr;
import com.zenvafen.api.service.batch.HearPaperBatUpdateSvr;
import com.zenvafen.api.service.batch.LessonBatchSvr;
import com.zenvafen.api.service.batch.MaterialBatchSvr;
import com.zenvafen.api.service.batch.MaterialBatchUpdateSvr;
import com.zenvafen.api.service.batch.ModelExamBatchSvr;
import com.zenvafen.api.service.batch.MyEtBatchSvr;
import com.zenvafen.api.service.batch.NewCompPayInfoBatchSvr;
import com.zenvafen.api.service.batch.NewExamBatchSvr;
import com.zenvafen.api.service.batch.OrderAndGoodsBatchSvr;
import com.zenvafen.api.service.batch.OtherPayWayBatchSvr;
import com.zenvafen.api.service.batch.RecommGoodsSvr;
import com.zenvafen.api.service.batch.SchoolBatchSvr;
import com.zenvafen.api.service.batch.SchoolUserBatchSvr;
import com.zenvafen.api.service.batch.SendGoodsToClassSvr;
import com.zenvafen.api.service.batch.SentenceBatchSvr;
import com.zenvafen.api.service.batch.StudentBatchSvr;
import com.zenvafen.api.service.batch.StudentOwnClassBatchUpdateSvr;
import com.zenvafen.api.service.batch.TeacherBatchSvr;
import com.zenvafen.api.service.batch.TeamWithUserBatchSvr;
import com.zenvafen.api.service.batch.TransInBatchSvr;
import com.zenvafen.api.service.batch.TransOutBatchSvr;
import com.zenvafen.api.service.batch.TransferBatchSvr;
import com.zenvafen.api.service.batch.VersionBatchSvr;
import com.zenvafen.api.service.batch.WordBatchSvr;
import com.zenvafen.api.service.dubbing.DubbingAddCriticSvr;
import com.zenvafen.api.service.dubbing.DubbingAddPlayOrDubCountSvr;
import com.zenvafen.api.service.dubbing.DubbingAllNetRankListSvr;
import com.zenvafen.api.service.dubbing.DubbingAssignmentDetailSvr;
import com.zenvafen.api.service.dubbing.DubbingAssignmentDubSvr;
import com.zenvafen.api.service.dubbing.DubbingAssignmentListDubSvr;
import com.zenvafen.api.service.dubbing.DubbingDelDubAssignmentSvr;
import com.zenvafen.api.service.dubbing.DubbingDelsMyDubSvr;
import com.zenvafen.api.service.dubbing.DubbingDubByDubIdSvr;
import com.zenvafen.api.service.dubbing.DubbingDubFavoriteListSvr;
import com.zenvafen.api.service.dubbing.DubbingDubFavoriteSvr;
import com.zenvafen.api.service.dubbing.DubbingDubRankListSvr;
import com.zenvafen.api.service.dubbing.DubbingFieldSectionSvr;
import com.zenvafen.api.service.dubbing.DubbingGetAllRegionTypeSvr;
import com.zenvafen.api.service.dubbing.DubbingHotAndEverydaySvr;
import com.zenvafen.api.service.dubbing.DubbingMyDubOperateSvr;
import com.zenvafen.api.service.dubbing.DubbingPeopleCountSvr;
import com.zenvafen.api.service.dubbing.DubbingSearchForMaterialSvr;
import com.zenvafen.api.service.dubbing.DubbingSearchTagSvr;
import com.zenvafen.api.service.dubbing.DubbingSearchVideoStaticForStudentViewSvr;
import com.zenvafen.api.service.dubbing.DubbingSearchVideoStaticSvr;
import com.zenvafen.api.service.dubbing.DubbingSupportSvr;
import com.zenvafen.api.service.dubbing.DubbingTheCriticsSvr;
import com.zenvafen.api.service.dubbing.DubbingTypeSvr;
import com.zenvafen.api.service.dubbing.DubbingUploadDubVoiceSvr;
import com.zenvafen.api.service.editors.Editor_SentenceAutoPageSvr;
import com.zenvafen.api.service.editors.Editor_SentenceAutoPage_BookSvr;
import com.zenvafen.api.service.exampapertag.ExamPaperGetTagsForAllTypeSvr;
import com.zenvafen.api.service.exampapertag.ExamPaperTagDirectorySvr;
import com.zenvafen.api.service.exampapertag.ExamPaperTagForGetExamPapersSvr;
import com.zenvafen.api.service.exampapertag.ExamPaperTagSelectsSvr;
import com.zenvafen.api.service.exampapertag.ExamPaperTagsForTypeSvr;
import com.zenvafen.api.service.exampapertag.ExamPapersGetByTagsSvr;
import com.zenvafen.api.service.exampapertag.ExampaperAndTagRelativeSvr;
import com.zenvafen.api.service.func.AccountCountDetailSvr;
import com.zenvafen.api.service.func.AccountCountSvr;
import com.zenvafen.api.service.func.ActivitySchoolUserSvr;
import com.zenvafen.api.service.func.AdminQueryByAreaIdSvr;
import com.zenvafen.api.service.func.AreaAccountSvr;
import com.zenvafen.api.service.func.AssignStatisticsDetailSvr;
import com.zenvafen.api.service.func.AssignStatisticsSvr;
import com.zenvafen.api.service.func.AuditInfoSvr;
import com.zenvafen.api.service.func.BaseStatByAreaSvr;
import com.zenvafen.api.service.func.CheckRaceValidSvr;
import com.zenvafen.api.service.func.ClassAccountSvr;
import com.zenvafen.api.service.func.ClassArchStatSvr;
import com.zenvafen.api.service.func.ClassesIncreaseSvr;
import com.zenvafen.api.service.func.ClassmatesInfoSvr;
import com.zenvafen.api.service.func.ComboSvr;
import com.zenvafen.api.service.func.DataAccountSvr;
import com.zenvafen.api.service.func.DelLeaveMessageSvr;
import com.zenvafen.api.service.func.DubVideoForWeChatSvr;
import com.zenvafen.api.service.func.EditFeesByAreaSvr;
import com.zenvafen.api.service.func.EditPwdOrAvatarSvr;
import com.zenvafen.api.service.func.ExamAnswerStatisticsSvr;
import com.zenvafen.api.service.func.ExamPaperQueryForExcelSvr;
import com.zenvafen.api.service.func.ExaminationPlaceExportSvr;
import com.zenvafen.api.service.func.ExpireLessonSvr;
import com.zenvafen.api.service.func.FinishOrderSvr;
import com.zenvafen.api.service.func.GetProxyerFeeLastFeeSvr;
import com.zenvafen.api.service.func.GoodVoiceShareSvr;
import com.zenvafen.api.service.func.HearPaperQueryForExcelSvr;
import com.zenvafen.api.service.func.IsFinishExamSvr;
import com.zenvafen.api.service.func.IsFinishHearExamSvr;
import com.zenvafen.api.service.func.IsUserOwnFreeSvr;
import com.zenvafen.api.service.func.LastAssignmentSvr;
import com.zenvafen.api.service.func.LastClassMessageSvr;
import com.zenvafen.api.service.func.LastSystemMessageSvr;
import com.zenvafen.api.service.func.LastYearGrowthRecordSvr;
import com.zenvafen.api.service.func.LessonAssignmentIsFinishSvr;
import com.zenvafen.api.service.func.ListHelpSvr;
import com.zenvafen.api.service.func.MaxAssignmentAchiveSvr;
import com.zenvafen.api.service.func.MedalCountSvr;
import com.zenvafen.api.service.func.MocksLogDetailSvr;
import com.zenvafen.api.service.func.ModelExamRecordSvr;
import com.zenvafen.api.service.func.ModelExamStatisticsSvr;
import com.zenvafen.api.service.func.NetExamSvr;
import com.zenvafen.api.service.func.NetHearExamSvr;
import com.zenvafen.api.service.func.NewExamListSvr;
import com.zenvafen.api.service.func.NewExamListTwoSvr;
import com.zenvafen.api.service.func.NewHearListSvr;
import com.zenvafen.api.service.func.OrderInfoAndSchoolUserCountSvr;
import com.zenvafen.api.service.func.PostponeExamSvr;
import com.zenvafen.api.service.func.PrivateRaceVoiceSvr;
import com.zenvafen.api.service.func.PrivateVoiceSvr;
import com.zenvafen.api.service.func.PronoStatQuerySvr;
import com.zenvafen.api.service.func.ProxyerFeeCountSvr;
import com.zenvafen.api.service.func.PushInfoClassSvr;
import com.zenvafen.api.service.func.PushInfoOpenIdSvr;
import com.zenvafen.api.service.func.RaceRankBoardSvr;
import com.zenvafen.api.service.func.RaceStatByTimeSvr;
import com.zenvafen.api.service.func.RaceStatSvr;
import com.zenvafen.api.service.func.RetailQuerySvr;
import com.zenvafen.api.service.func.SchoolAccountSvr;
import com.zenvafen.api.service.func.SchoolIncreaseSvr;
import com.zenvafen.api.service.func.SentItemsSvr;
import com.zenvafen.api.service.func.SignupaddtionalinfoUpdateSvr;
import com.zenvafen.api.service.func.SingleArchStatSvr;
import com.zenvafen.api.service.func.SingleTotalStatSvr;
import com.zenvafen.api.service.func.StorageExamPaperSvr;
import com.zenvafen.api.service.func.StudyCheckByClassSvr;
import com.zenvafen.api.service.func.StudyClassSvr;
import com.zenvafen.api.service.func.StudyStatByClassSvr;
import com.zenvafen.api.service.func.StudyStatCurveSvr;
import com.zenvafen.api.service.func.StudyStatForExcelSvr;
import com.zenvafen.api.service.func.SuperHerosSvr;
import com.zenvafen.api.service.func.TimeAxisQuerySvr;
import com.zenvafen.api.service.func.TransferSchoolSvr;
import com.zenvafen.api.service.func.UnivAuditInfoSvr;
import com.zenvafen.api.service.func.UnivStatByAreaSvr;
import com.zenvafen.api.service.func.UnivUserQueryByNameOrNoSvr;
import com.zenvafen.api.service.func.UpJDTokenSvr;
import com.zenvafen.api.service.func.UserActiveCountSvr;
import com.zenvafen.api.service.func.UserAuthAndPayCountSvr;
import com.zenvafen.api.service.func.UserQueryByNameOrNoSvr;
import com.zenvafen.api.service.func.UserStatisticsSvr;
import com.zenvafen.api.service.func.VersionDetailByTypeSvr;
import com.zenvafen.api.service.func.WechatStudyCheckByClassSvr;
import com.zenvafen.api.service.func.WrongBookStatisticsSvr;
import com.zenvafen.api.service.globalstatic.GlobalStaticQuerySvr;
import com.zenvafen.api.service.logout.GetAllRegisterAndLogoutClassesSvr;
import com.zenvafen.api.service.logout.LogoutStateSvr;
import com.zenvafen.api.service.mock.MockExportQuestionSvr;
import com.zenvafen.api.service.operation.AverageWeekWorkSvr;
import com.zenvafen.api.service.operation.OperationStaticDataSvr;
import com.zenvafen.api.service.operation.WeekWorkCountSvr;
import com.zenvafen.api.service.query.AchivementQuerySvr;
import com.zenvafen.api.service.query.AdminOperLogQuerySvr;
import com.zenvafen.api.service.query.AdminOwnAreaQuerySvr;
import com.zenvafen.api.service.query.AdminOwnSchoolQuerySvr;
import com.zenvafen.api.service.query.AdminQueryByParentAdminIdSvr;
import com.zenvafen.api.service.query.AdminQuerySvr;
import com.zenvafen.api.service.query.AdminRuleOtherQuerySvr;
import com.zenvafen.api.service.query.AreaOwnGoodsQuerySvr;
import com.zenvafen.api.service.query.AreaQuerySvr;
import com.zenvafen.api.service.query.AssignCommQuerySvr;
import com.zenvafen.api.service.query.AssignDetailQuerySvr;
import com.zenvafen.api.service.query.AssignmentQuerySvr;
import com.zenvafen.api.service.query.BindInfoQuerySvr;
import com.zenvafen.api.service.query.BlackListQuerySvr;
import com.zenvafen.api.service.query.ClassMessageQuerySvr;
import com.zenvafen.api.service.query.ClassOwnExamQuerySvr;
import com.zenvafen.api.service.query.ClassesQuerySvr;
import com.zenvafen.api.service.query.CompPayDetailQuerySvr;
import com.zenvafen.api.service.query.CompPayInfoQuerySvr;
import com.zenvafen.api.service.query.DubVideoStaticQuerySvr;
import com.zenvafen.api.service.query.Editor_LessonPartQuerySvr;
import com.zenvafen.api.service.query.Editor_LessonQuerySvr;
import com.zenvafen.api.service.query.Editor_LessonRoleQuerySvr;
import com.zenvafen.api.service.query.Editor_PackageHelpQuerySvr;
import com.zenvafen.api.service.query.Editor_ResPackageQuerySvr;
import com.zenvafen.api.service.query.Editor_SentenceQuerySvr;
import com.zenvafen.api.service.query.Editor_WordsQuerySvr;
import com.zenvafen.api.service.query.ExamAnswerAnalyQuerySvr;
import com.zenvafen.api.service.query.ExamAnswerQuerySvr;
import com.zenvafen.api.service.query.ExamPaperDetailsQuerySvr;
import com.zenvafen.api.service.query.ExamPaperOrAnswerQuerySvr;
import com.zenvafen.api.service.query.ExamPaperQuerySvr;
import com.zenvafen.api.service.query.ExamQuerySvr;
import com.zenvafen.api.service.query.FinishAssignStatQuerySvr;
import com.zenvafen.api.service.query.FinishLessonStatQuerySvr;
import com.zenvafen.api.service.query.FinishwordsStatQuerySvr;
import com.zenvafen.api.service.query.FollowShipQuerySvr;
import com.zenvafen.api.service.query.GoodsAuthLogQuerySvr;
import com.zenvafen.api.service.query.GoodsOwnPackageQuerySvr;
import com.zenvafen.api.service.query.GoodsPriceDefiQuerySvr;
import com.zenvafen.api.service.query.GoodsQuerySvr;
import com.zenvafen.api.service.query.HearAnswerQuerySvr;
import com.zenvafen.api.service.query.HearExamQuerySvr;
import com.zenvafen.api.service.query.HearPackageQuerySvr;
import com.zenvafen.api.service.query.HearPaperDetailQuerySvr;
import com.zenvafen.api.service.query.HearPaperQuerySvr;
import com.zenvafen.api.service.query.LeaveMessMasterQuerySvr;
import com.zenvafen.api.service.query.LeaveMessageQuerySvr;
import com.zenvafen.api.service.query.LessonPartQuerySvr;
import com.zenvafen.api.service.query.LessonQuerySvr;
import com.zenvafen.api.service.query.LessonRoleQuerySvr;
import com.zenvafen.api.service.query.LevelQuerySvr;
import com.zenvafen.api.service.query.MaterialQuerySvr;
import com.zenvafen.api.service.query.ModelAnswerQuerySvr;
import com.zenvafen.api.service.query.NewExamPaperQuerySvr;
import com.zenvafen.api.service.query.NewExamQuerySvr;
import com.zenvafen.api.service.query.NewPreviousExamsQuerySvr;
import com.zenvafen.api.service.query.NewUnivExamQuerySvr;
import com.zenvafen.api.service.query.OrderInfoQuerySvr;
import com.zenvafen.api.service.query.PackageHelpQuerySvr;
import com.zenvafen.api.service.query.ParameterQuerySvr;
import com.zenvafen.api.service.query.PreviousAssignQuerySvr;
import com.zenvafen.api.service.query.PreviousExamsQuerySvr;
import com.zenvafen.api.service.query.ProxyerBillQuerySvr;
import com.zenvafen.api.service.query.ProxyerFeeQuerySvr;
import com.zenvafen.api.service.query.RaceMaxScoreQuerySvr;
import com.zenvafen.api.service.query.RaceQuerySvr;
import com.zenvafen.api.service.query.RaceScoreQuerySvr;
import com.zenvafen.api.service.query.RaceSpeechQuerySvr;
import com.zenvafen.api.service.query.RefundLogQuerySvr;
import com.zenvafen.api.service.query.ReplyMessageQuerySvr;
import com.zenvafen.api.service.query.ResPackageQuerySvr;
import com.zenvafen.api.service.query.SchoolOwnRaceQuerySvr;
import com.zenvafen.api.service.query.SchoolQuerySvr;
import com.zenvafen.api.service.query.SchoolUserQuerySvr;
import com.zenvafen.api.service.query.SentenceQuerySvr;
import com.zenvafen.api.service.query.StudentOwnClassQuerySvr;
import com.zenvafen.api.service.query.StudentOwnClassesQuerySvr;
import com.zenvafen.api.service.query.StudentQuerySvr;
import com.zenvafen.api.service.query.SystemMessageQuerySvr;
import com.zenvafen.api.service.query.TagsQuerySvr;
import com.zenvafen.api.service.query.TeacherQuerySvr;
import com.zenvafen.api.service.query.UnivAchivementQuerySvr;
import com.zenvafen.api.service.query.UnivAssignCommQuerySvr;
import com.zenvafen.api.service.query.UnivAssignmentQuerySvr;
import com.zenvafen.api.service.query.UnivBadgeLogQuerySvr;
import com.zenvafen.api.service.query.UnivCateOwnGoodsQuerySvr;
import com.zenvafen.api.service.query.UnivClassMessageQuerySvr;
import com.zenvafen.api.service.query.UnivClassesQuerySvr;
import com.zenvafen.api.service.query.UnivConnectLogQuerySvr;
import com.zenvafen.api.service.query.UnivDaySentQuerySvr;
import com.zenvafen.api.service.query.UnivDeviceUseLogQuerySvr;
import com.zenvafen.api.service.query.UnivEMoneyLogQuerySvr;
import com.zenvafen.api.service.query.UnivExamAnswerQuerySvr;
import com.zenvafen.api.service.query.UnivExamQuerySvr;
import com.zenvafen.api.service.query.UnivFinishLessonStatQuerySvr;
import com.zenvafen.api.service.query.UnivFinishwordsStatQuerySvr;
import com.zenvafen.api.service.query.UnivFollowShipQuerySvr;
import com.zenvafen.api.service.query.UnivGoodsCateQuerySvr;
import com.zenvafen.api.service.query.UnivHearAnswerQuerySvr;
import com.zenvafen.api.service.query.UnivHearExamQuerySvr;
import com.zenvafen.api.service.query.UnivMaterialQuerySvr;
import com.zenvafen.api.service.query.UnivMessageQuerySvr;
import com.zenvafen.api.service.query.UnivOwnLessonQuerySvr;
import com.zenvafen.api.service.query.UnivOwnRaceQuerySvr;
import com.zenvafen.api.service.query.UnivPointLogQuerySvr;
import com.zenvafen.api.service.query.UnivPreviousAssignQuerySvr;
import com.zenvafen.api.service.query.UnivPronoStatQuerySvr;
import com.zenvafen.api.service.query.UnivRaceMaxScoreQuerySvr;
import com.zenvafen.api.service.query.UnivRaceQuerySvr;
import com.zenvafen.api.service.query.UnivRaceScoreQuerySvr;
import com.zenvafen.api.service.query.UnivStudentOwnClassQuerySvr;
import com.zenvafen.api.service.query.UnivStudentQuerySvr;
import com.zenvafen.api.service.query.UnivSystemMessageQuerySvr;
import com.zenvafen.api.service.query.UnivTeacherQuerySvr;
import com.zenvafen.api.service.query.UnivUserHonorQuerySvr;
import com.zenvafen.api.service.query.UnivWordAchiveQuerySvr;
import com.zenvafen.api.service.query.UniversityQuerySvr;
import com.zenvafen.api.service.query.UseHelpQuerySvr;
import com.zenvafen.api.service.query.UserOwnLessonQuerySvr;
import com.zenvafen.api.service.query.VersionDetailQuerySvr;
import com.zenvafen.api.service.query.VersionQuerySvr;
import com.zenvafen.api.service.query.WordAchiveQuerySvr;
import com.zenvafen.api.service.query.WordsQuerySvr;
import com.zenvafen.api.service.query.WrongBookQuerySvr;
import com.zenvafen.api.service.register.RegisterAddClassSvr;
import com.zenvafen.api.service.register.RegisterStateEditSvr;
import com.zenvafen.api.service.reports.ClassesWeeklyAndMothlyReportSvr;
import com.zenvafen.api.service.rubears.RubearsLessonDetailSvr;
import com.zenvafen.api.service.southlesson.SouthLessonTreeSvr;
import com.zenvafen.api.service.southpaperexam.SouthAnswerAnalySvr;
import com.zenvafen.api.service.southpaperexam.SouthExampaperAssignSvr;
import com.zenvafen.api.service.southpaperexam.SouthExampaperCheckSvr;
import com.zenvafen.api.service.southpaperexam.SouthExampaperListSvr;
import com.zenvafen.api.service.southpaperexam.SouthExampaperStatisticsSvr;
import com.zenvafen.api.service.synchronizedpractice.SynchronizedPracticeSvr;
import com.zenvafen.api.service.univbatch.SendGoodsToUnivBatchSvr;
import com.zenvafen.api.service.univbatch.UnivAssignBatchSvr;
import com.zenvafen.api.service.univbatch.UnivAssignBatchUpdateSvr;
import com.zenvafen.api.service.univbatch.UnivCateOwnGoodsBatchSvr;
import com.zenvafen.api.service.univbatch.UnivClassMessageBatchSvr;
import com.zenvafen.api.service.univbatch.UnivClassMessageBatchUpdateSvr;
import com.zenvafen.api.service.univbatch.UnivClassesBatchSvr;
import com.zenvafen.api.service.univbatch.UnivExamBatchSvr;
import com.zenvafen.api.service.univbatch.UnivExamPaperAuthBatchSvr;
import com.zenvafen.api.service.univbatch.UnivExamsBatchSvr;
import com.zenvafen.api.service.univbatch.UnivGoodsAuthSvr;
import com.zenvafen.api.service.univbatch.UnivHearExamBatchSvr;
import com.zenvafen.api.service.univbatch.UnivHearPaperAuthBatchSvr;
import com.zenvafen.api.service.univbatch.UnivMaterialBatchSvr;
import com.zenvafen.api.service.univbatch.UnivMaterialBatchUpdateSvr;
import com.zenvafen.api.service.univbatch.UnivNewExamBatchSvr;
import com.zenvafen.api.service.univbatch.UnivStudentBatchSvr;
import com.zenvafen.api.service.univbatch.UnivStudentOwnClassBatchUpdateSvr;
import com.zenvafen.api.service.univbatch.UnivTeacherBatchSvr;
import com.zenvafen.api.service.univbatch.UnivTeamWithUserBatchSvr;
import com.zenvafen.api.service.univbatch.UniversityBatchSvr;
import com.zenvafen.api.service.univfunc.CheckUnivRaceValidSvr;
import com.zenvafen.api.service.univfunc.PrivateUnivRaceVoiceSvr;
import com.zenvafen.api.service.univfunc.UnivAccountCountDetailSvr;
import com.zenvafen.api.service.univfunc.UnivClassRoomSvr;
import com.zenvafen.api.service.univfunc.UnivClassmatesInfoSvr;
import com.zenvafen.api.service.univfunc.UnivEditPwdOrAvatarSvr;
import com.zenvafen.api.service.univfunc.UnivExamDisplaySvr;
import com.zenvafen.api.service.univfunc.UnivExamListSvr;
import com.zenvafen.api.service.univfunc.UnivExamPaperQuerySvr;
import com.zenvafen.api.service.univfunc.UnivGoodsByCateSvr;
import com.zenvafen.api.service.univfunc.UnivHearDisplaySvr;
import com.zenvafen.api.service.univfunc.UnivHearPaperQuerySvr;
import com.zenvafen.api.service.univfunc.UnivHotGoodsSvr;
import com.zenvafen.api.service.univfunc.UnivIsFinishExamSvr;
import com.zenvafen.api.service.univfunc.UnivIsFinishHearExamSvr;
import com.zenvafen.api.service.univfunc.UnivLessonAssignmentIsFinishSvr;
import com.zenvafen.api.service.univfunc.UnivListHelpSvr;
import com.zenvafen.api.service.univfunc.UnivMainDisplaySvr;
import com.zenvafen.api.service.univfunc.UnivMaxAssignmentAchiveSvr;
import com.zenvafen.api.service.univfunc.UnivOwnCateSvr;
import com.zenvafen.api.service.univfunc.UnivOwnGoodsByCateSvr;
import com.zenvafen.api.service.univfunc.UnivPrivateVoiceSvr;
import com.zenvafen.api.service.univfunc.UnivRaceDisplaySvr;
import com.zenvafen.api.service.univfunc.UnivRaceRankBoardSvr;
import com.zenvafen.api.service.univfunc.UnivRaceShareSvr;
import com.zenvafen.api.service.univfunc.UnivRaceStatByTimeSvr;
import com.zenvafen.api.service.univfunc.UnivRaceStatSvr;
import com.zenvafen.api.service.univfunc.UnivRequentlyGoodsSvr;
import com.zenvafen.api.service.univfunc.UnivSchoolAccountTotalSvr;
import com.zenvafen.api.service.univfunc.UnivSingleArchStatSvr;
import com.zenvafen.api.service.univfunc.UnivStudentStudyStateSvr;
import com.zenvafen.api.service.univfunc.UnivStudyCheckByClassSvr;
import com.zenvafen.api.service.univfunc.UnivStudyClassSvr;
import com.zenvafen.api.service.univfunc.UnivStudyStatByClassSvr;
import com.zenvafen.api.service.univfunc.UnivStudyStatCurveSvr;
import com.zenvafen.api.service.univfunc.UnivStudyStatForExcelSvr;
import com.zenvafen.api.service.univfunc.UnivSuperHerosSvr;
import com.zenvafen.api.service.univfunc.UnivTimeAxisQuerySvr;
import com.zenvafen.api.service.univfunc.UnivUserInfoSvr;
import com.zenvafen.api.service.wechatshare.EssayBaseShareSvr;
import com.zenvafen.api.service.wechatshare.SynchronousPracticeShareSvr;
import com.zenvafen.api.service.word.WordAchivmentSvr;
import com.zenvafen.api.service.word.WordAssignmentSvr;
import com.zenvafen.api.service.word.WordOnClassRoomSvr;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.norlatia.netty.ISession;
import org.norlatia.netty.ISocketIOListener;
import org.norlatia.netty.session.IManagedSession;
import org.norlatia.netty.session.ISessionDisconnectHandler;

/**
 * 解析代码，分发数据！
 */

@ChannelHandler.Sharable
public class PacketDispatcherHandler extends ChannelInboundHandlerAdapter implements ISessionDisconnectHandler {

	/**
	 * Final and used only through SLF4J calls, so the single shared handler can log from any
	 * channel without per-channel setup; getClass() names the logger after the runtime class,
	 * which would be a subclass name if this handler were extended.
	 */
	private final Logger log = LoggerFactory.getLogger(getClass());

	/**
	 * Optional callback target for session events. Every use in this class checks it against null
	 * first, so building the handler with null turns disconnect notifications into no-ops instead
	 * of failures.
	 */
	private final ISocketIOListener listener;

	public PacketDispatcherHandler(ISocketIOListener listener) {
		this.listener = listener;
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		// Passes the activation event on to the next inbound handler; without this super call, any
		// handler placed after this one in the pipeline would never see the channel become active.
		super.channelActive(ctx);
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		// Forwards the inactive event unchanged. No session cleanup happens here; disconnect
		// handling reaches this class separately, through onSessionDisconnect.
		super.channelInactive(ctx);
	}

	/**
	 * Entry point for every inbound message on a channel. Any reply, including an error reply, is
	 * written and flushed on the same channel before this method returns, so each String request
	 * gets at most one response; it gets none when a service's process() returns null.
	 */
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		Channel channel = ctx.channel();
		// Only String messages are parsed, so the bytes must already have been turned into text
		// before this handler; anything else, such as a raw ByteBuf, takes the else branch and
		// closes the connection.
		if (msg instanceof String) {
			String message = (String) msg;
			try {
				// org.json throws JSONException for text that is not a JSON object, for example an
				// empty string or an array such as [1,2]. That exception, and any exception
				// escaping dispatchPacket, such as a missing apiCode, lands in the catch below.
				JSONObject json = new JSONObject(message);
				dispatchPacket(channel, json);
			} catch (Exception e) {
				// Sends {"errorCode":1,"errorText":...} with no apiCode field, unlike the other
				// two error shapes, so the client cannot match this reply to a request code. The
				// $_ terminator is appended here too, because every reply on the channel ends with
				// it. getBytes() uses the JVM default charset, which decides how the Chinese error
				// text is encoded.
				channel.write(Unpooled.copiedBuffer((getErrorResponse().toString() + "$_").getBytes()));
				channel.flush();
				// Logs the raw request text first and the exception with its stack trace second,
				// so the bad input can be read right next to the failure it caused.
				log.error(message);
				log.error("error:", e);
			}
		} else {
			// The connection is dropped without any reply, so a client that sends non-text data
			// sees only the close.
			ctx.channel().close();
		}
	}

	/**
	 * Builds the reply used only when a request cannot be parsed or routed. It is called inside
	 * the catch block of channelRead, so if put ever threw here, the exception would leave
	 * channelRead and reach exceptionCaught, which closes the channel.
	 */
	private JSONObject getErrorResponse() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("errorCode", 1);
		jo.put("errorText", "解析错误，数据格式错误！");
		return jo;
	}

	/**
	 * Last stop for exceptions raised in this pipeline for the channel. Both branches close the
	 * channel, so any error not handled earlier ends the connection; the branch chosen changes
	 * only the log level and how much detail is logged.
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		// An IOException, such as a peer reset or a broken pipe, is logged as a warning with its
		// message only, which keeps ordinary disconnects out of the error log. Every other
		// Throwable is logged at error level.
		if (cause instanceof IOException) {
			log.warn("Exception caught at channel: {}, {}", ctx.channel(), cause.getMessage());
		} else {
			log.error("Exception caught at channel: {}, {}", ctx.channel(), cause);
		}
		// Closing makes Netty fire channelInactive, which this class simply forwards down the
		// pipeline.
		ctx.channel().close();
	}

	/**
	 * First routing step after parsing. It reads apiCode once to filter out code 3, which gets a
	 * fixed rejection. All other codes, including codes that no service handles, continue to
	 * onPacket.
	 */
	private void dispatchPacket(Channel channel, JSONObject packet) throws Exception {
		// getInt throws JSONException when the key is missing or its value is not numeric, e.g.
		// {"apiCode":"abc"}; that exception goes back to channelRead, which answers with the
		// parse-error reply. org.json also turns a numeric string into an int, so {"apiCode":"17"}
		// is routed like 17, and a fractional number such as 17.9 is truncated to 17.
		int apiCode = packet.getInt("apiCode");
		// Code 3 never reaches the service switch. It is answered here with apiCode 15 and
		// ErrorCode.Error_ERROR. returnErrorMsg also replies with apiCode 15, so a client can tell
		// the two apart only by errorCode and by the title and content texts.
		if (apiCode == 3) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("apiCode", 15);
				jo.put("errorCode", ErrorCode.Error_ERROR);
				jo.put("title", "请求错误");
				jo.put("content", "请求路径错误，请联系相关人员");
				// write only queues the buffer in Netty's outbound buffer, and flush is what
				// pushes it to the socket. The two calls must stay together, or the reply would
				// wait unsent until some later flush.
				channel.write(Unpooled.copiedBuffer((jo.toString() + "$_").getBytes()));
				channel.flush();
			} catch (JSONException e) {
				// The JSONException is logged at info level and again at error level. No reply is
				// sent in that case, and the exception is not rethrown, so channelRead sees a
				// normal return.
				log.info(e.getMessage());
				log.error(e.getMessage());
			}
		} else {
			// Passes the packet that was already parsed. onPacket reads apiCode again from the
			// same object, so the value it switches on is always the one checked here.
			onPacket(channel, packet);
		}
	}

	@SuppressWarnings("unused")
	private void onConnectPacket(Channel channel, IManagedSession session) {
		if (session.connect(channel)) {
			if (listener != null)
				listener.onConnect(session);
		}
	}

	/**
	 * Maps apiCode to a service, runs it and writes its result. Each request gets a new service
	 * instance, so no service state is shared between channels through this handler. The call
	 * order is fixed: init(channel, packet) runs before process(), and completedUserInfo runs only
	 * after process() has returned. Any Exception from constructing the service, init, process or
	 * completedUserInfo is caught, logged and turned into the server-error reply, so a failing
	 * service does not close the channel.
	 */
	private void onPacket(Channel channel, JSONObject packet) {
		// Stays null when no case matches. The check after the switch turns that into the
		// unknown-code reply.
		BaseSvr baseSvr = null;
		// A null here at the end means nothing is written back. It is set by process(), by the
		// unknown-code path or by the catch block.
		JSONObject result = null;
		// Initialised so that apiCode has a value after the try block even if getInt throws before
		// assigning it.
		int apiCode = 0;
		try {
			apiCode = packet.getInt("apiCode");
			// Every case label is an odd number, and the labels fall into four numeric bands: up
			// to 337, 1001 to 1777, 2001 to 2479, and 3001 to 3107. A code inside a band that has
			// no case, for example 33, 1035, 2013 or 3003, falls through to the unknown-code reply
			// just like a code outside every band. A new service needs a case here and, if it
			// should skip completedUserInfo, an entry in the exclusion test after the switch.
			switch (apiCode) {

			// Codes 7 and 13 in this group, and code 1 below, are three of the six codes for which
			// completedUserInfo is skipped after process(). Code 9 is not in that list, so
			// DisConnectSvr still gets that call.
			case 7:// 连接服务器
				baseSvr = new ConnectSvr();
				break;
			case 13:// 下载成功上传接口
				baseSvr = new DownloadSvr();
				break;
			case 9:// 断开连接
				baseSvr = new DisConnectSvr();
				break;
			// Code 1 is routed like any other service, but the test after the switch skips
			// completedUserInfo for it. For example, {"apiCode":1} runs HeartBeatSvr.init and
			// process, and the result is then written straight back.
			case 1:// 心跳包
				baseSvr = new HeartBeatSvr();
				break;
			// Code 5 is not excluded, so completedUserInfo(5) runs after LoginSvr.process() as it
			// does for most codes.
			case 5:// 登录上传接口
				baseSvr = new LoginSvr();
				break;
			case 11:// 上传token
				baseSvr = new UptokenSvr();
				break;
			// Many codes in this band have a query service exactly 2000 higher: 17 StudentSvr
			// pairs with 2017 StudentQuerySvr, 19 with 2019, 29 with 2029, and so on up to 279
			// with 2279. The pairing is only a numbering pattern visible in this switch; nothing
			// in the dispatcher links the two codes.
			case 17:// 学生信息接口
				baseSvr = new StudentSvr();
				break;
			case 19:// 班级信息接口
				baseSvr = new ClassesSvr();
				break;
			case 21:// 所有跟学校相关信息接口
				baseSvr = new MaterialSvr();
				break;
			case 23:// 学校信息接口
				baseSvr = new SchoolSvr();
				break;
			case 25:// 老师信息接口
				baseSvr = new TeacherSvr();
				break;
			case 27:// 学生所属班级关系表接口
				baseSvr = new StudentOwnClassSvr();
				break;
			case 29:// 课程信息接口
				baseSvr = new LessonSvr();
				break;
			case 31:// 句子信息接口
				baseSvr = new SentenceSvr();
				break;
			case 35:// 用户所拥有的课程接口
				baseSvr = new UserOwnLessonSvr();
				break;
			case 39:// 作业信息接口
				baseSvr = new AssignmentSvr();
				break;
			case 41:// 成绩信息接口
				baseSvr = new AchivementSvr();
				break;
			case 43:// 赛车信息接口
				baseSvr = new RaceSvr();
				break;
			case 47:// 赛车成绩列表接口
				baseSvr = new RaceScoreSvr();
				break;
			case 49:// 比赛课文表
				baseSvr = new RaceSpeechSvr();
				break;
			case 59:// 课程角色接口
				baseSvr = new LessonRoleSvr();
				break;
			case 61:// 管理员表
				baseSvr = new AdminSvr();
				break;
			case 63:// 班级消息
				baseSvr = new ClassMessageSvr();
				break;
			case 65:// 系统消息表
				baseSvr = new SystemMessageSvr();
				break;
			case 69:// 单词表
				baseSvr = new WordsSvr();
				break;
			case 71:// 管理员有权限地区表
				baseSvr = new AdminOwnAreaSvr();
				break;
			case 73:// 课程段落信息接口
				baseSvr = new LessonPartSvr();
				break;
			case 75:// 单词测试成就表
				baseSvr = new WordAchiveSvr();
				break;
			case 79:// 试卷表
				baseSvr = new ExamPaperSvr();
				break;
			case 83:// 考试信息表
				baseSvr = new ExamSvr();
				break;
			case 85:// 考试成绩表
				baseSvr = new ExamAnswerSvr();
				break;
			// The +2000 pairing continues here: 101/2101, 103/2103, 113/2113, 121/2121, 137 to 143
			// with 2137 to 2143, and 147 to 157 with 2147 to 2157. The exception is 155
			// ClassOwnHearSvr, since 2155 has no case.
			case 101:// 资源包表
				baseSvr = new ResPackageSvr();
				break;
			case 103:// 绑定邀请人
				baseSvr = new BindInfoSvr();
				break;
			case 113:// 邀请人注册关系表
				baseSvr = new FollowShipSvr();
				break;
			case 121:// 帮助文档
				baseSvr = new UseHelpSvr();
				break;
			case 137:// 留言服务
				baseSvr = new LeaveMessMasterSvr();
				break;
			case 139:// 服务商黑名单
				baseSvr = new BlackListSvr();
				break;
			case 141:// 留言信息表
				baseSvr = new LeaveMessageSvr();
				break;
			case 143:// 留言回复表
				baseSvr = new ReplyMessageSvr();
				break;
			case 147:// 听力试卷
				baseSvr = new HearPaperSvr();
				break;
			case 149:// 听力试卷详情
				baseSvr = new HearPaperDetailSvr();
				break;
			case 151:// 听力考试信息表
				baseSvr = new HearExamSvr();
				break;
			case 153:// 听力成绩表
				baseSvr = new HearAnswerSvr();
				break;
			case 155:// 班级拥有听力权限表
				baseSvr = new ClassOwnHearSvr();
				break;
			case 157:// 听力包表
				baseSvr = new HearPackageSvr();
				break;
			// Codes 159 to 237 are mostly Univ-prefixed services, mixed with ExamPaperAuthSvr,
			// HearPaperAuthSvr, GoodsPriceDefiSvr, AdminOwnSchoolSvr and SchoolUserSvr. Most pair
			// at +2000 as well, but 191 UnivExamPaperSvr has no 2191 case.
			case 159:// 大学信息
				baseSvr = new UniversitySvr();
				break;
			case 161:// 用户信息
				baseSvr = new UnivStudentSvr();
				break;
			case 163:// 用户游戏成绩
				baseSvr = new UnivAchivementSvr();
				break;
			case 165:// 大学积分表
				baseSvr = new UnivPointLogSvr();
				break;
			case 167:// 单词测试成绩
				baseSvr = new UnivWordAchiveSvr();
				break;
			case 169:// 大学上课记录表
				baseSvr = new UnivConnectLogSvr();
				break;
			case 171:// 大学用户荣誉表
				baseSvr = new UnivUserHonorSvr();
				break;
			case 173:// 大学荔币记录表
				baseSvr = new UnivEMoneyLogSvr();
				break;
			case 175:// 大学徽章日志表
				baseSvr = new UnivBadgeLogSvr();
				break;
			case 177:// 大学录音请求表
				baseSvr = new UnivPronoStatSvr();
				break;
			case 179:// 系统消息
				baseSvr = new UnivSystemMessageSvr();
				break;
			case 181:// 大学商品列表
				baseSvr = new UnivCateOwnGoodsSvr();
				break;
			case 183:// 大学设备使用记录表
				baseSvr = new UnivDeviceUseLogSvr();
				break;
			case 185:// 大学拥有的课程
				baseSvr = new UnivOwnLessonSvr();
				break;
			case 187:// 大学所有句子
				baseSvr = new UnivDaySentSvr();
				break;
			case 189:
				baseSvr = new UnivGoodsCateSvr();
				break;
			case 191:// 大学试卷
				baseSvr = new UnivExamPaperSvr();
				break;
			case 193:// 大学考试信息
				baseSvr = new UnivExamSvr();
				break;
			case 197:// 大学成绩
				baseSvr = new UnivExamAnswerSvr();
				break;
			case 203:// 口语考试试卷的授权关系
				baseSvr = new ExamPaperAuthSvr();
				break;
			case 205:// 听力考试试卷的授权关系
				baseSvr = new HearPaperAuthSvr();
				break;
			case 207:// 大学赛车成绩
				baseSvr = new UnivRaceSvr();
				break;
			case 209:// 大学赛车成绩列表
				baseSvr = new UnivRaceScoreSvr();
				break;
			case 215:// 商品价格定义
				baseSvr = new GoodsPriceDefiSvr();
				break;
			case 217:// 管理员管理学校
				baseSvr = new AdminOwnSchoolSvr();
				break;
			case 219:// 运营后台录入中心
				baseSvr = new SchoolUserSvr();
				break;
			case 225:// 大学老师
				baseSvr = new UnivTeacherSvr();
				break;
			case 229:// 大学班级
				baseSvr = new UnivClassesSvr();
				break;
			case 233:// 大学用户所属班级关系表
				baseSvr = new UnivStudentOwnClassSvr();
				break;
			case 237:// 大学作业
				baseSvr = new UnivAssignmentSvr();
				break;
			case 257:
				baseSvr = new UnivHearAnswerSvr();
				break;
			case 259:
				baseSvr = new UnivFollowShipSvr();
				break;
			case 261:// 配音视频统计
				baseSvr = new DubVideoStaticSvr();
				break;
			// Codes 277 to 287 keep the +2000 pattern at 2277, 2279, 2285 and 2287, with two
			// exceptions: 283 AdminRuleOtherSvr, whose query service AdminRuleOtherQuerySvr sits
			// at 2281, and 281 TTSGettokenSvr, which has no counterpart.
			case 277:
				baseSvr = new RefundLogSvr();
				break;
			case 279:
				baseSvr = new AssignCommSvr();
				break;
			case 281:
				baseSvr = new TTSGettokenSvr();
				break;
			case 283:// 新增权限接口
				baseSvr = new AdminRuleOtherSvr();
				break;
			case 285:
				baseSvr = new AdminOperLogSvr();
				break;
			case 287:
				baseSvr = new ParameterSvr();
				break;
			// Codes 289 and 291 break the +2000 pattern: their query services ProxyerFeeQuerySvr
			// and ProxyerBillQuerySvr are at 2295 and 2297, while 2289 and 2291 route to
			// NewExamPaperQuerySvr and NewExamQuerySvr.
			case 289:// 中介账户金额
				baseSvr = new ProxyerFeeSvr();
				break;
			case 291:// 中介账单
				baseSvr = new ProxyerBillSvr();
				break;
			case 293:
				baseSvr = new SetPersonInfoSvr();
				break;
			case 295:
				baseSvr = new SendMessageSvr();
				break;
			case 297:
				baseSvr = new VerifyMessageSvr();
				break;

			case 299:// 家长课文签名
				baseSvr = new ParentSignatureSvr();
				break;
			case 305:// 狗语翻译接口
				baseSvr = new DogTranslateSvr();
				break;
			case 307:// 注销账号接口
				baseSvr = new CancelAccountSvr();
				break;

			case 309:// 大学版注册接口
				baseSvr = new SetUnivPersonInfoSvr();
				break;
			// The query service for 311 UnivAssignCommSvr is UnivAssignCommQuerySvr at 2309, not
			// 2311. Code 313 ModelAnswerSvr does pair with 2313 ModelAnswerQuerySvr, and 315
			// ModelAnswerEditSvr has no query counterpart.
			case 311:
				baseSvr = new UnivAssignCommSvr();
				break;
			case 313:// 添加范音频数据
				baseSvr = new ModelAnswerSvr();
				break;
			case 315:// 编辑范音频数据
				baseSvr = new ModelAnswerEditSvr();
				break;

			// Codes 317 to 337 are the Editor_ and Edit_/Save_ write services. Their query
			// services are not at +2000 but at 2315 to 2331, in a different order: 329
			// Editor_LessonSvr pairs with 2315 Editor_LessonQuerySvr, 317 Editor_ResPackageSvr
			// with 2325, and 333 Editor_WordsSvr with 2331.
			case 317:// 编辑器-资源包表
				baseSvr = new Editor_ResPackageSvr();
				break;
			case 319:// 编辑器-课程角色表
				baseSvr = new Editor_LessonRoleSvr();
				break;
			case 321:// 编辑器-课程段落表
				baseSvr = new Editor_LessonPartSvr();
				break;
			case 323:// 编辑器-句子表
				baseSvr = new Editor_SentenceSvr();
				break;
			case 325:// 编辑课本
				baseSvr = new Edit_TextBookSvr();
				break;
			case 327:// 保存编辑课本
				baseSvr = new Save_TextBookSvr();
				break;
			case 329:// 编辑器-课程表
				baseSvr = new Editor_LessonSvr();
				break;
			// Code 331 sits among the editor codes, but its query service is WrongBookQuerySvr at
			// 2329.
			case 331:// 智能错题本记录
				baseSvr = new WrongBookRecoSvr();
				break;
			case 333:// 编辑器-单词表
				baseSvr = new Editor_WordsSvr();
				break;
			case 335:// 编辑单词本
				baseSvr = new Edit_WordBookSvr();
				break;
			case 337:// 保存编辑单词本
				baseSvr = new Save_WordBookSvr();
				break;
			// This band mixes Batch classes from the batch and univbatch packages with many
			// func-package services. The dispatcher treats them all the same way, through init and
			// process, so nothing here handles bulk requests differently from single-record ones.
			case 1001:// 老师批量上传接口(code:1001)
				baseSvr = new TeacherBatchSvr();
				break;
			case 1003:// 班级批量上传
				baseSvr = new ClassesBatchSvr();
				break;
			case 1005:// 学生批量上传
				baseSvr = new StudentBatchSvr();
				break;
			case 1007:// 单词批量上传接口(code:1007)
				baseSvr = new WordBatchSvr();
				break;
			case 1009:// 错题本数据上传
				baseSvr = new MyEtBatchSvr();
				break;
			// From 1011 on, a Batch class and its BatchUpdate class usually take consecutive
			// codes: 1011/1013, 1017/1019 and 1021/1023. The same layout repeats for the Univ
			// batch classes at 1727/1729, 1731/1733 and 1737/1739.
			case 1011:// 班级消息post
				baseSvr = new ClassMessageBatchSvr();
				break;
			case 1013:// 班级消息put
				baseSvr = new ClassMessageBatchUpdateSvr();
				break;
			case 1015:// 学生班级转移
				baseSvr = new StudentOwnClassBatchUpdateSvr();
				break;
			case 1017:// 口语作业批量post
				baseSvr = new AssignmentBatchSvr();
				break;
			case 1019:// 口语作业批量put
				baseSvr = new AssignmentBatchUpdateSvr();
				break;
			case 1021:// 素材批量post
				baseSvr = new MaterialBatchSvr();
				break;
			case 1023:// 素材批量put
				baseSvr = new MaterialBatchUpdateSvr();
				break;
			case 1025:// 课程批量post
				baseSvr = new LessonBatchSvr();
				break;
			case 1027:// 句子批量post
				baseSvr = new SentenceBatchSvr();
				break;
			case 1029:// 转出批量post
				baseSvr = new TransOutBatchSvr();
				break;
			case 1031:// 转入批量post
				baseSvr = new TransInBatchSvr();
				break;
			// After 1033 the next case is 1037, so 1035 gets the unknown-code reply with apiCode
			// 1036.
			case 1033:// 口语考试 批量保存
				baseSvr = new ExamBatchSvr();
				break;
			case 1037:// 口语试卷批量put
				baseSvr = new ExamPaperBatUpdateSvr();
				break;
			case 1039:// 版本信息
				baseSvr = new VersionBatchSvr();
				break;
			case 1041:// 商品资源包批量post
				baseSvr = new GoodsAndPackageBatchSvr();
				break;
			case 1043:// 赠送商品每班级批量post
				baseSvr = new SendGoodsToClassSvr();
				break;
			case 1045:// 订单商品批量
				baseSvr = new OrderAndGoodsBatchSvr();
				break;
			case 1047:// 听力试卷分包接口
				baseSvr = new HearPaperBatUpdateSvr();
				break;
			case 1049:// 听力考试批量转移批量修改
				baseSvr = new HearExamBatchSvr();
				break;
			case 1051:// 联合查询
				baseSvr = new ComboSvr();
				break;
			case 1053:// 句子条目查询
				baseSvr = new SentItemsSvr();
				break;
			case 1055:// 帮助功能
				baseSvr = new ListHelpSvr();
				break;
			case 1057:// 班级管理报表
				baseSvr = new StudyStatByClassSvr();
				break;
			case 1059:// 学习情况曲线图
				baseSvr = new StudyStatCurveSvr();
				break;
			case 1061:
				baseSvr = new SingleArchStatSvr();
				break;
			case 1063:
				baseSvr = new StudyCheckByClassSvr();
				break;
			case 1065:
				baseSvr = new SuperHerosSvr();
				break;
			case 1067:// 私教语音
				baseSvr = new PrivateVoiceSvr();
				break;
			case 1069:// 最新班级通知
				baseSvr = new LastClassMessageSvr();
				break;
			case 1071:// 最新口语作业
				baseSvr = new LastAssignmentSvr();
				break;
			case 1073:// 最新系统消息
				baseSvr = new LastSystemMessageSvr();
				break;
			case 1075:
				baseSvr = new RaceStatSvr();
				break;
			case 1077:// 修改密码和头像
				baseSvr = new EditPwdOrAvatarSvr();
				break;
			case 1079:// 个人所有信息统计
				baseSvr = new SingleTotalStatSvr();
				break;
			case 1081:// 推荐商品
				baseSvr = new RecommGoodsSvr();
				break;
			case 1083:// 学习分享页面
				baseSvr = new StudyShareSvr();
				break;
			case 1085:// 完成订单
				baseSvr = new FinishOrderSvr();
				break;
			case 1087:// 判断赛车时间是否有效+更新赛车状态
				baseSvr = new CheckRaceValidSvr();
				break;
			case 1089:// 赛车分享排行版
				baseSvr = new RaceRankBoardSvr();
				break;
			case 1091:// 根据班级发送模板消息
				baseSvr = new PushInfoClassSvr();
				break;
			case 1093:// 根据openId发送模板消息
				baseSvr = new PushInfoOpenIdSvr();
				break;
			case 1095:// 社区经理账号
				baseSvr = new AreaAccountSvr();
				break;
			case 1097:// 商业合作方账号
				baseSvr = new SchoolAccountSvr();
				break;
			case 1099:// 班级账号
				baseSvr = new ClassAccountSvr();
				break;
			case 1101:// 网点统计账号
				baseSvr = new AccountCountSvr();
				break;
			case 1103:// 独立账号统计
				baseSvr = new AccountCountDetailSvr();
				break;
			case 1105:// 数据统计账号
				baseSvr = new DataAccountSvr();
				break;
			case 1107:// 京东云上传 Token
				baseSvr = new UpJDTokenSvr();
				break;
			case 1109:// 赛车分享
				baseSvr = new RaceShareSvr();
				break;
			case 1111:// 活动统计
				baseSvr = new MedalCountSvr();
				break;
			case 1113:// 班级成绩统计
				baseSvr = new ClassArchStatSvr();
				break;
			// This carries the same label as 1067 but runs a different class, PrivateRaceVoiceSvr
			// instead of PrivateVoiceSvr. The code number, not the label, decides which class
			// runs.
			case 1115:// 私教语音
				baseSvr = new PrivateRaceVoiceSvr();
				break;
			case 1117:// 审计统计
				baseSvr = new AuditInfoSvr();
				break;
			case 1119:// 时间轴
				baseSvr = new TimeAxisQuerySvr();
				break;
			case 1121:// 零售业务统计
				baseSvr = new RetailQuerySvr();
				break;
			case 1123:// 年级课程
				baseSvr = new StudyClassSvr();
				break;
			case 1125:// 删除留言
				baseSvr = new DelLeaveMessageSvr();
				break;
			case 1127:// 朗读排行榜
				baseSvr = new PronoStatQuerySvr();
				break;
			// Code 1129, two cases below, is in the completedUserInfo exclusion list after the
			// switch, while its neighbours 1127 and 1131 are not.
			case 1129:// 即将过期的课程数目
				baseSvr = new ExpireLessonSvr();
				break;
			case 1131:// 是否可以免费试学龙魂教程
				baseSvr = new IsUserOwnFreeSvr();
				break;
			case 1133:// 某段时间内赛车活动数
				baseSvr = new RaceStatByTimeSvr();
				break;
			case 1135:
				baseSvr = new IsFinishExamSvr();
				break;
			case 1137:
				baseSvr = new IsFinishHearExamSvr();
				break;
			// Codes 1139 and 1141 share one label but run NetExamSvr and NetHearExamSvr
			// respectively.
			case 1139:// 网考
				baseSvr = new NetExamSvr();
				break;
			case 1141:// 网考
				baseSvr = new NetHearExamSvr();
				break;
			case 1143:// 按课本类型查询课本目录
				baseSvr = new VersionDetailByTypeSvr();
				break;
			case 1145:// 课程下作业是否全部生成
				baseSvr = new LessonAssignmentIsFinishSvr();
				break;
			case 1147:// 用户模糊查询
				baseSvr = new UserQueryByNameOrNoSvr();
				break;
			case 1149:// 根据管理员区域id，查询管理员信息
				baseSvr = new AdminQueryByAreaIdSvr();
				break;
			case 1151:
				baseSvr = new ActivitySchoolUserSvr();
				break;
			case 1153:
				baseSvr = new BaseStatByAreaSvr();
				break;
			case 1155:
				baseSvr = new MaxAssignmentAchiveSvr();
				break;
			case 1157:// 班级成绩统计专员导出Excel
				baseSvr = new StudyStatForExcelSvr();
				break;
			case 1159:// 大学各数据统计
				baseSvr = new UnivStatByAreaSvr();
				break;
			case 1161:// 大学按姓名或工号查询老师或者辅导员信息
				baseSvr = new UnivUserQueryByNameOrNoSvr();
				break;
			case 1163:
				baseSvr = new EditFeesByAreaSvr();
				break;
			// Code 1165 has no case, and neither does 1195 further down, so both get the
			// unknown-code reply, with apiCode 1166 and 1196.
			case 1167:// 新口语试卷列表接口
				baseSvr = new NewExamListSvr();
				break;
			case 1169:// 新听力试卷列表接口
				baseSvr = new NewHearListSvr();
				break;
			case 1171:
				baseSvr = new LastYearGrowthRecordSvr();
				break;
			case 1173:// 用户活动数统计专员导出Excel
				baseSvr = new UserActiveCountSvr();
				break;
			case 1175:// 统计专员导出Excel
				baseSvr = new UserAuthAndPayCountSvr();
				break;
			case 1177:// 口语试卷导出excel
				baseSvr = new ExamPaperQueryForExcelSvr();
				break;
			case 1179:// 听力试卷导出excel
				baseSvr = new HearPaperQueryForExcelSvr();
				break;
			case 1181:// 微信查看配音视频
				baseSvr = new DubVideoForWeChatSvr();
				break;
			case 1183:// 口语批量保存
				baseSvr = new NewExamBatchSvr();
				break;
			case 1185:
				baseSvr = new NewExamListTwoSvr();
				break;
			case 1187:// 中介订单信息和各学校人数对应
				baseSvr = new OrderInfoAndSchoolUserCountSvr();
				break;
			case 1189:// 中介账户 其他确认费用
				baseSvr = new ProxyerFeeCountSvr();
				break;
			case 1191:// 转校
				baseSvr = new TransferSchoolSvr();
				break;
			case 1193:// 中介账户最新有效流水单
				baseSvr = new GetProxyerFeeLastFeeSvr();
				break;
			case 1197:
				baseSvr = new UnivMaxAssignmentAchiveSvr();
				break;
			case 1199:// 学校批量操作
				baseSvr = new SchoolBatchSvr();
				break;
			case 1201:// 模考批量保存
				baseSvr = new ModelExamBatchSvr();
				break;
			case 1203:// 模考统计
				baseSvr = new ModelExamStatisticsSvr();
				break;
			case 1205:// 模考排行
				baseSvr = new ModelExamRecordSvr();
				break;
			case 1207:// 签约学校
				baseSvr = new SchoolIncreaseSvr();
				break;
			case 1209:// 签约班级
				baseSvr = new ClassesIncreaseSvr();
				break;
			case 1211:// 考试试卷名称
				baseSvr = new StorageExamPaperSvr();
				break;
			case 1213:// 考试成绩统计
				baseSvr = new ExamAnswerStatisticsSvr();
				break;
			case 1215:// 口、听、模考接口调用
				baseSvr = new UserStatisticsSvr();
				break;
			// Editor_WordBatchSvr is numbered in this first run, while the other editor batch
			// classes, Editor_LessonBatchSvr and Editor_SentenceBatchSvr, are at 1775 and 1777.
			case 1217:// 单词结构修改-4个表的批量post
				baseSvr = new Editor_WordBatchSvr();
				break;
			case 1219:// 错题本统计
				baseSvr = new WrongBookStatisticsSvr();
				break;
			case 1221:// 作业统计
				baseSvr = new AssignStatisticsSvr();
				break;
			case 1223:// 延期考试
				baseSvr = new PostponeExamSvr();
				break;
			// 1225 is the last code of the first run. Nothing from 1227 to 1699 has a case, so a
			// request such as 1501 gets the unknown-code reply with apiCode 1502.
			case 1225:// 作业统计-详情
				baseSvr = new AssignStatisticsDetailSvr();
				break;

			// The second run goes from 1701 to 1777 without gaps.
			case 1701:// 赠送商品到大学校班级批量post
				baseSvr = new SendGoodsToUnivBatchSvr();
				break;
			case 1703:// 变更班级批量post
				baseSvr = new ChangeClassBatchSvr();
				break;
			case 1705:// 大学版商品批量
				baseSvr = new UnivCateOwnGoodsBatchSvr();
				break;
			case 1707:// 口语试卷授权
				baseSvr = new ExamPaperAuthBatchSvr();
				break;
			case 1709:// 听力试卷授权
				baseSvr = new HearPaperAuthBatchSvr();
				break;
			case 1711:// 商品价格表批量
				baseSvr = new GoodsPriceDefiBatchSvr();
				break;
			case 1713:// 修改管理员和学校的关系
				baseSvr = new AdminOwnSchoolBatchSvr();
				break;
			case 1715:// 转学校批量
				baseSvr = new TransferBatchSvr();
				break;
			case 1717:// 其他确认费用保存批量post
				baseSvr = new SchoolUserBatchSvr();
				break;
			case 1719:// 其他付款处理
				baseSvr = new OtherPayWayBatchSvr();
				break;
			case 1721:// 大学老师批量
				baseSvr = new UnivTeacherBatchSvr();
				break;
			case 1723:// 大学班级批量
				baseSvr = new UnivClassesBatchSvr();
				break;
			case 1725:// 大学学生批量
				baseSvr = new UnivStudentBatchSvr();
				break;
			case 1727:// 大学课表信息批量
				baseSvr = new UnivClassMessageBatchSvr();
				break;
			case 1729:// 大学课表信息修改批量
				baseSvr = new UnivClassMessageBatchUpdateSvr();
				break;
			case 1731:// 大学作业批量
				baseSvr = new UnivAssignBatchSvr();
				break;
			case 1733:// 大学作业修改批量
				baseSvr = new UnivAssignBatchUpdateSvr();
				break;
			case 1735:
				baseSvr = new UnivStudentOwnClassBatchUpdateSvr();
				break;
			case 1737:// 大学素材批量
				baseSvr = new UnivMaterialBatchSvr();
				break;
			case 1739:// 大学素材修改批量
				baseSvr = new UnivMaterialBatchUpdateSvr();
				break;
			case 1741:// 大学口语试卷授权批量
				baseSvr = new UnivExamPaperAuthBatchSvr();
				break;
			case 1743:// 大学听力试卷授权批量
				baseSvr = new UnivHearPaperAuthBatchSvr();
				break;
			case 1745:// 大学口语考试 批量上传
				baseSvr = new UnivExamBatchSvr();
				break;
			case 1747:// 大学听力考试批量转移批量修改
				baseSvr = new UnivHearExamBatchSvr();
				break;
			// GoodsAuthSvr at 1749 is separate from UnivGoodsAuthSvr at 1753 and from
			// DeleteGoodsAuthSvr at 1765.
			case 1749:
				baseSvr = new GoodsAuthSvr();
				break;
			case 1751:// 分组批量post
				baseSvr = new TeamWithUserBatchSvr();
				break;
			case 1753:// 大学商品授权批量
				baseSvr = new UnivGoodsAuthSvr();
				break;
			case 1755:// 组合数据新添
				baseSvr = new NewCompPayInfoBatchSvr();
				break;
			case 1757:// 删除用户商品
				baseSvr = new DeleteUserOwnLessonSvr();
				break;
			case 1759:// 管理员和社区的绑定关系批量
				baseSvr = new AdminOwnAreaBatchSvr();
				break;
			case 1761:// 口语考试-大学批量上传
				baseSvr = new ExamsBatchSvr();
				break;
			case 1763:// 删除批量post
				baseSvr = new DeleteSchoolUserBatchSvr();
				break;
			case 1765:// 删除授权
				baseSvr = new DeleteGoodsAuthSvr();
				break;
			case 1767:// 大学口语批量
				baseSvr = new UnivNewExamBatchSvr();
				break;
			// This case and 1745 carry the same label, but the classes differ: UnivExamsBatchSvr
			// here and UnivExamBatchSvr at 1745. 1761 ExamsBatchSvr is yet another class.
			case 1769:// 大学口语考试 批量上传
				baseSvr = new UnivExamsBatchSvr();
				break;
			case 1771:// 大学分组批量
				baseSvr = new UnivTeamWithUserBatchSvr();
				break;
			case 1773:// 大学批量操作
				baseSvr = new UniversityBatchSvr();
				break;
			case 1775:// 课程结构批量
				baseSvr = new Editor_LessonBatchSvr();
				break;
			case 1777:// 句子结构4个表的批量post
				baseSvr = new Editor_SentenceBatchSvr();
				break;

			// Codes 2001 to 2015 build page data. The Univ-prefixed classes with the same base
			// names sit exactly 1000 higher at 3001, 3007, 3009, 3011 and 3015. 2003
			// StudyDisplaySvr and 2005 PackageHelpQuerySvr have no 3003 or 3005 case.
			case 2001:// 首页信息展示
				baseSvr = new MainDisplaySvr();
				break;
			case 2003:// 学习页面信息展示
				baseSvr = new StudyDisplaySvr();
				break;
			case 2005:// 大眼睛，码流用信息查询
				baseSvr = new PackageHelpQuerySvr();
				break;
			case 2007:// 考试页面信息展示
				baseSvr = new ExamDisplaySvr();
				break;
			case 2009:// 赛车页面信息展示
				baseSvr = new RaceDisplaySvr();
				break;
			case 2011:// 听力页面信息展示
				baseSvr = new HearDisplaySvr();
				break;
			case 2015:// 用户信息接口
				baseSvr = new UserInfoSvr();
				break;
			case 2017:// 学生信息接口
				baseSvr = new StudentQuerySvr();
				break;
			case 2019:// 班级信息接口
				baseSvr = new ClassesQuerySvr();
				break;
			case 2021:// 所有跟学校相关信息接口
				baseSvr = new MaterialQuerySvr();
				break;
			case 2023:// 学校信息接口
				baseSvr = new SchoolQuerySvr();
				break;
			case 2025:// 老师信息接口
				baseSvr = new TeacherQuerySvr();
				break;
			case 2027:// 学生所属班级关系表接口
				baseSvr = new StudentOwnClassQuerySvr();
				break;
			case 2029:// 课程信息接口
				baseSvr = new LessonQuerySvr();
				break;
			case 2031:// 句子信息接口
				baseSvr = new SentenceQuerySvr();
				break;
			case 2035:// 用户所拥有的课程接口
				baseSvr = new UserOwnLessonQuerySvr();
				break;
			// OrderInfoQuerySvr at 2037 has no write-side case at 37.
			case 2037:// 订单信息接口
				baseSvr = new OrderInfoQuerySvr();
				break;
			case 2039:// 作业信息接口
				baseSvr = new AssignmentQuerySvr();
				break;
			case 2041:// 作业成绩列表接口
				baseSvr = new AchivementQuerySvr();
				break;
			case 2043:// 赛车信息列表接口
				baseSvr = new RaceQuerySvr();
				break;
			case 2045:// 授权日志
				baseSvr = new GoodsAuthLogQuerySvr();
				break;
			case 2047:// 赛车成绩列表接口
				baseSvr = new RaceScoreQuerySvr();
				break;
			case 2049:// 比赛课文查询
				baseSvr = new RaceSpeechQuerySvr();
				break;
			case 2055:// 版本书信息接口
				baseSvr = new VersionQuerySvr();
				break;
			case 2057:// 社区信息接口
				baseSvr = new AreaQuerySvr();
				break;
			case 2059:// 课程角色列表接口
				baseSvr = new LessonRoleQuerySvr();
				break;
			case 2061:// 管理员表接口
				baseSvr = new AdminQuerySvr();
				break;
			case 2063:// 班级消息表接口
				baseSvr = new ClassMessageQuerySvr();
				break;
			case 2065:// 系统消息表接口
				baseSvr = new SystemMessageQuerySvr();
				break;
			case 2067:// 作业详情图接口
				baseSvr = new AssignDetailQuerySvr();
				break;
			case 2069:// 单词表接口
				baseSvr = new WordsQuerySvr();
				break;
			case 2071:// 管理员所拥有的社区关系表接口
				baseSvr = new AdminOwnAreaQuerySvr();
				break;
			case 2073:// 课程段落信息接口
				baseSvr = new LessonPartQuerySvr();
				break;
			case 2075:// 赠送单词查询
				baseSvr = new WordAchiveQuerySvr();
				break;
			case 2079:// 试卷表接口
				baseSvr = new ExamPaperQuerySvr();
				break;
			case 2083:// 考试信息接口
				baseSvr = new ExamQuerySvr();
				break;
			case 2085:// 考试成绩接口
				baseSvr = new ExamAnswerQuerySvr();
				break;
			case 2089:// 课程等级表接口
				baseSvr = new LevelQuerySvr();
				break;
			case 2101:// 资源包表接口
				baseSvr = new ResPackageQuerySvr();
				break;
			case 2103:// 绑定邀请人接口
				baseSvr = new BindInfoQuerySvr();
				break;
			case 2105:// 班级拥有试卷表
				baseSvr = new ClassOwnExamQuerySvr();
				break;
			case 2111:// 学校所拥有的赛车时间接口
				baseSvr = new SchoolOwnRaceQuerySvr();
				break;
			case 2113:// 邀请人注册关系表接口
				baseSvr = new FollowShipQuerySvr();
				break;
			case 2115:// 课本目录接口
				baseSvr = new VersionDetailQuerySvr();
				break;
			case 2117:// 商品表接口
				baseSvr = new GoodsQuerySvr();
				break;
			case 2119:// 商品包含资源包表接口
				baseSvr = new GoodsOwnPackageQuerySvr();
				break;
			case 2121:// 帮助文档接口
				baseSvr = new UseHelpQuerySvr();
				break;
			case 2123:// 口语作业统计
				baseSvr = new FinishAssignStatQuerySvr();
				break;
			case 2127:// 单词作业统计
				baseSvr = new FinishwordsStatQuerySvr();
				break;
			case 2129:// 教程进度统计
				baseSvr = new FinishLessonStatQuerySvr();
				break;
			case 2133:// 赛车最高距离
				baseSvr = new RaceMaxScoreQuerySvr();
				break;
			case 2137:// 留言服务接口
				baseSvr = new LeaveMessMasterQuerySvr();
				break;
			case 2139:// 服务商黑名单接口
				baseSvr = new BlackListQuerySvr();
				break;
			case 2141:// 留言信息表接口
				baseSvr = new LeaveMessageQuerySvr();
				break;
			case 2143:// 留言回复表接口
				baseSvr = new ReplyMessageQuerySvr();
				break;
			case 2147:// 听力试卷接口
				baseSvr = new HearPaperQuerySvr();
				break;
			case 2149:// 听力试卷题目详情接口
				baseSvr = new HearPaperDetailQuerySvr();
				break;
			case 2151:// 听力考试信息接口
				baseSvr = new HearExamQuerySvr();
				break;
			case 2153:// 听力考试成绩接口
				baseSvr = new HearAnswerQuerySvr();
				break;
			case 2157:// 听力包接口
				baseSvr = new HearPackageQuerySvr();
				break;
			case 2159:// 大学信息接口
				baseSvr = new UniversityQuerySvr();
				break;
			case 2161:// 用户信息
				baseSvr = new UnivStudentQuerySvr();
				break;
			case 2163:// 游戏成绩
				baseSvr = new UnivAchivementQuerySvr();
				break;
			case 2165:// 大学积分日志
				baseSvr = new UnivPointLogQuerySvr();
				break;
			case 2167:// 大学赠送单词
				baseSvr = new UnivWordAchiveQuerySvr();
				break;
			case 2169:// 大学上课记录
				baseSvr = new UnivConnectLogQuerySvr();
				break;
			case 2171:// 大学荣誉权数据
				baseSvr = new UnivUserHonorQuerySvr();
				break;
			case 2173:// 荔币数据
				baseSvr = new UnivEMoneyLogQuerySvr();
				break;
			case 2175:// 徽章日志
				baseSvr = new UnivBadgeLogQuerySvr();
				break;
			case 2177:// 朗读排行榜
				baseSvr = new UnivPronoStatQuerySvr();
				break;
			case 2179:// 系统消息
				baseSvr = new UnivSystemMessageQuerySvr();
				break;
			case 2181:// 大学商品列表
				baseSvr = new UnivCateOwnGoodsQuerySvr();
				break;
			case 2183:// 设备使用记录
				baseSvr = new UnivDeviceUseLogQuerySvr();
				break;
			case 2185:// 大学拥有的课程
				baseSvr = new UnivOwnLessonQuerySvr();
				break;
			case 2187:// 大学句子
				baseSvr = new UnivDaySentQuerySvr();
				break;
			case 2189:// 商品分类
				baseSvr = new UnivGoodsCateQuerySvr();
				break;
			case 2193:// 考试信息
				baseSvr = new UnivExamQuerySvr();
				break;
			case 2197:// 考试成绩
				baseSvr = new UnivExamAnswerQuerySvr();
				break;
			case 2199:// 教程统计
				baseSvr = new UnivFinishLessonStatQuerySvr();
				break;
			case 2201:// 单词统计
				baseSvr = new UnivFinishwordsStatQuerySvr();
				break;
			case 2207:// 大学赛车成绩
				baseSvr = new UnivRaceQuerySvr();
				break;
			case 2209:// 大学赛车成绩列表
				baseSvr = new UnivRaceScoreQuerySvr();
				break;
			case 2211:// 大学赛车成绩最高记录
				baseSvr = new UnivRaceMaxScoreQuerySvr();
				break;
			case 2213:// 大学赛车时间
				baseSvr = new UnivOwnRaceQuerySvr();
				break;
			case 2215:// 商品价格表
				baseSvr = new GoodsPriceDefiQuerySvr();
				break;
			case 2217:// 大学管理员所拥有的学校
				baseSvr = new AdminOwnSchoolQuerySvr();
				break;
			case 2219:// 运营后台录入中心
				baseSvr = new SchoolUserQuerySvr();
				break;
			case 2221:// 综合支付信息
				baseSvr = new CompPayInfoQuerySvr();
				break;
			case 2223:// 综合支付详情
				baseSvr = new CompPayDetailQuerySvr();
				break;
			case 2225:// 大学老师信息
				baseSvr = new UnivTeacherQuerySvr();
				break;
			case 2227:// 大学课表信息
				baseSvr = new UnivClassMessageQuerySvr();
				break;
			case 2229:// 大学班级
				baseSvr = new UnivClassesQuerySvr();
				break;
			case 2233:// 用户所属班级关系表
				baseSvr = new UnivStudentOwnClassQuerySvr();
				break;
			case 2237:// 大学作业
				baseSvr = new UnivAssignmentQuerySvr();
				break;
			case 2243:// 大学素材
				baseSvr = new UnivMaterialQuerySvr();
				break;
			case 2249:// 大学听力考试信息
				baseSvr = new UnivHearExamQuerySvr();
				break;
			case 2257:// 大学听力成绩表
				baseSvr = new UnivHearAnswerQuerySvr();
				break;
			case 2259:
				baseSvr = new UnivFollowShipQuerySvr();
				break;
			case 2261:// 配音模块
				baseSvr = new DubVideoStaticQuerySvr();
				break;
			case 2277:
				baseSvr = new RefundLogQuerySvr();
				break;
			case 2279:
				baseSvr = new AssignCommQuerySvr();
				break;
			case 2281:// 新增权限接口
				baseSvr = new AdminRuleOtherQuerySvr();
				break;
			case 2283:// 以前口语考试试卷列表接口
				baseSvr = new PreviousExamsQuerySvr();
				break;
			case 2285:
				baseSvr = new AdminOperLogQuerySvr();
				break;
			case 2287:
				baseSvr = new ParameterQuerySvr();
				break;
			case 2289:// 获取所有需要开课的所有试卷
				baseSvr = new NewExamPaperQuerySvr();
				break;
			case 2291:// 获取所有考试列表
				baseSvr = new NewExamQuerySvr();
				break;
			case 2293:// 新以前口语考试试卷列表接口
				baseSvr = new NewPreviousExamsQuerySvr();
				break;
			case 2295:// 中介账户金额
				baseSvr = new ProxyerFeeQuerySvr();
				break;
			case 2297:// 中介账单
				baseSvr = new ProxyerBillQuerySvr();
				break;
			case 2299:// 试卷题目详情
				baseSvr = new ExamPaperDetailsQuerySvr();
				break;
			case 2301:// 根据管理员父id，查询管理员信息
				baseSvr = new AdminQueryByParentAdminIdSvr();
				break;
			case 2303:// 高校作业标签
				baseSvr = new TagsQuerySvr();
				break;
			// The Univ twin of PreviousAssignQuerySvr is UnivPreviousAssignQuerySvr at 3075, not
			// at a fixed offset.
			case 2305:
				baseSvr = new PreviousAssignQuerySvr();
				break;
			case 2307:// 获取同班同学
				baseSvr = new ClassmatesInfoSvr();
				break;
			case 2309:// 听力评论接口
				baseSvr = new UnivAssignCommQuerySvr();
				break;
			case 2311:// 总部运营人员看到的部分商品
				baseSvr = new AreaOwnGoodsQuerySvr();
				break;
			case 2313:// 范音频数据接口
				baseSvr = new ModelAnswerQuerySvr();
				break;
			case 2315:// 编辑器-课程表
				baseSvr = new Editor_LessonQuerySvr();
				break;
			case 2317:// 编辑器-课程段落表
				baseSvr = new Editor_LessonPartQuerySvr();
				break;
			case 2319:// 编辑器-课程角色表
				baseSvr = new Editor_LessonRoleQuerySvr();
				break;
			case 2321:// 编辑器-句子表
				baseSvr = new Editor_SentenceQuerySvr();
				break;
			case 2323:// 大眼睛，码流用信息（编辑模块用）
				baseSvr = new Editor_PackageHelpQuerySvr();
				break;
			case 2325:// 编辑器-资源包表
				baseSvr = new Editor_ResPackageQuerySvr();
				break;
			case 2327:// 分析功能详情页
				baseSvr = new ExamAnswerAnalyQuerySvr();
				break;
			case 2329:// 智能错题本记录
				baseSvr = new WrongBookQuerySvr();
				break;
			case 2331:// 编辑器-单词
				baseSvr = new Editor_WordsQuerySvr();
				break;
			case 2333:// 最佳语音分享
				baseSvr = new GoodVoiceShareSvr();
				break;
			case 2335:
				baseSvr = new MocksLogDetailSvr();
				break;
			case 2337:// 编辑器-机考与模考的试卷表
				baseSvr = new Editor_ExamPaperSvr();
				break;
			case 2339:// 编辑器-机考与模考的子试卷表
				baseSvr = new Editor_ExamPaperSubSvr();
				break;
			case 2341:// 编辑出的试卷 出题
				baseSvr = new Editor_ExamPaperTestSvr();
				break;
			case 2343:// 编辑器-机考与模考的试卷列表
				baseSvr = new Editor_ExamPaperList();
				break;
			case 2345:
				baseSvr = new ExamPaperOrAnswerQuerySvr();
				break;
			case 2347:// 注册附加上传信息更新
				baseSvr = new SignupaddtionalinfoUpdateSvr();
				break;
			case 2349:// 查询配音分区
				baseSvr = new DubbingFieldSectionSvr();
				break;
			case 2351:// 查询热门分区和每日一配
				baseSvr = new DubbingHotAndEverydaySvr();
				break;
			case 2353:// 查询配音目录分类
				baseSvr = new DubbingTypeSvr();
				break;
			case 2355:// 全网所有配音排行榜
				baseSvr = new DubbingAllNetRankListSvr();
				break;
			case 2357:// 配音排行榜详情
				baseSvr = new DubbingDubRankListSvr();
				break;
			case 2359:// 按课本或者课程目录搜索进入配音
				baseSvr = new DubbingSearchForMaterialSvr();
				break;
			case 2361:// 根据配音单Id查看配音流程
				baseSvr = new DubbingDubByDubIdSvr();
				break;
			case 2363:// 统计专区页面配音人数
				baseSvr = new DubbingPeopleCountSvr();
				break;
			case 2365:// 配音评论内容查询
				baseSvr = new DubbingTheCriticsSvr();
				break;
			case 2367:// 增加播放次数/配音次数
				baseSvr = new DubbingAddPlayOrDubCountSvr();
				break;
			case 2369:// 配音收藏或取消收藏
				baseSvr = new DubbingDubFavoriteSvr();
				break;
			case 2371:// 删除我的配音
				baseSvr = new DubbingDelsMyDubSvr();
				break;
			case 2373:// 上传配音信息录音
				baseSvr = new DubbingUploadDubVoiceSvr();
				break;
			case 2375:// 配音评论操作
				baseSvr = new DubbingAddCriticSvr();
				break;
			case 2377:
				baseSvr = new DubbingMyDubOperateSvr();
				break;
			case 2379:// 我的配音收藏列表
				baseSvr = new DubbingDubFavoriteListSvr();
				break;
			case 2381:// 我的配音点赞
				baseSvr = new DubbingSupportSvr();
				break;
			case 2383:// 配音作业新增或者修改
				baseSvr = new DubbingAssignmentDubSvr();
				break;
			case 2385:// 配音作业列表
				baseSvr = new DubbingAssignmentListDubSvr();
				break;
			case 2387:// 配音查看作业详情
				baseSvr = new DubbingAssignmentDetailSvr();
				break;
			case 2389:// 删除配音作业
				baseSvr = new DubbingDelDubAssignmentSvr();
				break;
			// Codes 2391 to 2397 come from the register and logout packages and, unlike most
			// neighbours, have no counterpart elsewhere in the switch.
			case 2391:// 加班
				baseSvr = new RegisterAddClassSvr();
				break;
			case 2393:// 批量修改加班/请假状态
				baseSvr = new RegisterStateEditSvr();
				break;
			case 2395:// 获取注销表下每月签到或请假统计信息
				baseSvr = new LogoutStateSvr();
				break;
			case 2397:
				baseSvr = new GetAllRegisterAndLogoutClassesSvr();
				break;
			case 2399:// 班级周月报表
				baseSvr = new ClassesWeeklyAndMothlyReportSvr();
				break;
			case 2401:// 获取配音所有的分区类型和所有分区主题按类型分组
				baseSvr = new DubbingGetAllRegionTypeSvr();
				break;
			case 2403:// 试卷标签
				baseSvr = new ExamPaperTagSvr();
				break;
			case 2405:// 试卷标签目录
				baseSvr = new ExamPaperTagDirectorySvr();
				break;
			case 2407:// 试卷查询标签
				baseSvr = new ExamPaperTagSelectsSvr();
				break;
			case 2409:// 试卷标签关联表
				baseSvr = new ExampaperAndTagRelativeSvr();
				break;
			case 2411:// 根据标签获取所有试卷
				baseSvr = new ExamPaperTagForGetExamPapersSvr();
				break;
			case 2413:// 根据标签类型及相关筛选获取此类型下的标签目录
				baseSvr = new ExamPaperTagsForTypeSvr();
				break;
			// This case and 2411 carry the same label but route to different classes,
			// ExamPapersGetByTagsSvr and ExamPaperTagForGetExamPapersSvr.
			case 2415:// 根据标签获取所有试卷
				baseSvr = new ExamPapersGetByTagsSvr();
				break;
			case 2417:
				baseSvr = new ExamPaperGetTagsForAllTypeSvr();
				break;

			case 2419://大区金额统计
				baseSvr = new AreaAmountSvr();
				break;

			case 2421:
				baseSvr = new UnivStudentStudyStateSvr();
				break;
			case 2423:
				baseSvr = new UnivSchoolAccountTotalSvr();
				break;
			case 2425:
				baseSvr = new SouthExampaperListSvr();
				break;
			case 2427:
				baseSvr = new SouthExampaperAssignSvr();
				break;
			case 2429:
				baseSvr = new SouthExampaperCheckSvr();
				break;
			case 2431:
				baseSvr = new SouthExampaperStatisticsSvr();
				break;
			case 2433:
				baseSvr = new SouthAnswerAnalySvr();
				break;
			case 2435:// 编辑器-点读分页
				baseSvr = new Editor_LessonPartForPageSvr();
				break;
			case 2437:
				baseSvr = new SouthActivityCodeSvr();
				break;
			case 2439:
				baseSvr = new SouthLessonTreeSvr();
				break;
			case 2441:
				baseSvr = new WordOnClassRoomSvr();
				break;
			case 2443:
				baseSvr = new CsLessonBookDetailSvr();
				break;
			case 2445:// 学生拥有班级
				baseSvr = new StudentOwnClassesQuerySvr();
				break;
			case 2447:
				baseSvr = new RubearsLessonDetailSvr();
				break;
			// Codes 2449 and 2451 are the last two entries in the completedUserInfo exclusion
			// list. The neighbouring 2447 and 2453 are not excluded, so moving a service to
			// another code changes whether that call happens.
			case 2449:
				baseSvr = new WordAssignmentSvr();
				break;
			case 2451:
				baseSvr = new OperationStaticDataSvr();
				break;
			case 2453:
				baseSvr = new AverageWeekWorkSvr();
				break;
			case 2455:
				baseSvr = new SynchronizedPracticeSvr();
				break;
			case 2457:
				baseSvr = new SynchronousPracticeShareSvr();
				break;
			case 2459:
				baseSvr = new EssayBaseShareSvr();
				break;	
			case 2461:// 全局信息
				baseSvr = new GlobalStaticQuerySvr();
				break;			
			case 2463:// 配音标签
				baseSvr = new DubbingSearchTagSvr();
				break;
			case 2465:// 配音主页视频查询
				baseSvr = new DubbingSearchVideoStaticSvr();
				break;
			// This case and 2465 share a label, but 2467 runs
			// DubbingSearchVideoStaticForStudentViewSvr rather than DubbingSearchVideoStaticSvr.
			case 2467:// 配音主页视频查询
				baseSvr = new DubbingSearchVideoStaticForStudentViewSvr();
				break;
			case 2469:
				baseSvr = new WordAchivmentSvr();
				break;
			case 2471:
				baseSvr = new WeekWorkCountSvr();
				break;
			case 2473:
				baseSvr = new WechatStudyCheckByClassSvr();
				break;
			case 2475:
				baseSvr = new MockExportQuestionSvr();
				break;
			case 2477:// 编辑器-自动分页
				baseSvr = new Editor_SentenceAutoPageSvr();
				break;
			// This case and 2477 share a label, but they run Editor_SentenceAutoPage_BookSvr and
			// Editor_SentenceAutoPageSvr respectively.
			case 2479:// 编辑器-自动分页
				baseSvr = new Editor_SentenceAutoPage_BookSvr();
				break;	

			// The last band starts here. It holds the Univ-prefixed twins of earlier services plus
			// the QTUniv services, with no fixed offset from the originals.
			case 3001:// 大学首页信息展示
				baseSvr = new UnivMainDisplaySvr();
				break;
			case 3007:// 大学考试页面信息展示
				baseSvr = new UnivExamDisplaySvr();
				break;
			case 3009:// 大学赛车页面信息展示
				baseSvr = new UnivRaceDisplaySvr();
				break;
			case 3011:// 大学听力页面信息展示
				baseSvr = new UnivHearDisplaySvr();
				break;
			case 3015:// 大学用户信息接口
				baseSvr = new UnivUserInfoSvr();
				break;
			case 3017:// 大学拥有的类目接口
				baseSvr = new UnivOwnCateSvr();
				break;
			case 3019:// 大学类目列表下所拥有的商品接口
				baseSvr = new UnivOwnGoodsByCateSvr();
				break;
			case 3021:// 大学首页热销商品列表
				baseSvr = new UnivHotGoodsSvr();
				break;
			case 3023:// 大学修改密码和头像
				baseSvr = new UnivEditPwdOrAvatarSvr();
				break;
			// Codes 3025 to 3033 mirror services in the 1000s: 3025/1059, 3027/1061, 3029/1119,
			// 3031/1067 and 3033/1083.
			case 3025:// 大学学习统计曲线图
				baseSvr = new UnivStudyStatCurveSvr();
				break;
			case 3027:// 大学个人成绩单
				baseSvr = new UnivSingleArchStatSvr();
				break;
			case 3029:// 大学时间轴
				baseSvr = new UnivTimeAxisQuerySvr();
				break;
			case 3031:// 大学私教语音
				baseSvr = new UnivPrivateVoiceSvr();
				break;
			case 3033:// 大学学习统计分享页
				baseSvr = new UnivStudyShareSvr();
				break;
			case 3035:// 大学商品列表
				baseSvr = new UnivGoodsByCateSvr();
				break;
			case 3037:// 大学课堂展示
				baseSvr = new UnivClassRoomSvr();
				break;
			// Codes 3039 to 3047 mirror the race services: 3039/1109, 3041/1089, 3043/1133,
			// 3045/1075 and 3047/1087.
			case 3039:// 大学赛车分享
				baseSvr = new UnivRaceShareSvr();
				break;
			case 3041:// 大学赛车排行榜
				baseSvr = new UnivRaceRankBoardSvr();
				break;
			case 3043:// 大学赛车统计
				baseSvr = new UnivRaceStatByTimeSvr();
				break;
			case 3045:// 大学赛车数量统计
				baseSvr = new UnivRaceStatSvr();
				break;
			case 3047:// 大学赛车核实
				baseSvr = new CheckUnivRaceValidSvr();
				break;
			case 3049:
				baseSvr = new PrivateUnivRaceVoiceSvr();
				break;
			// Codes 3049 to 3071 mirror more services in the 1000s: 3049/1115, 3051/1065,
			// 3053/1057, 3055/1055, 3057/1117, 3059/1063, 3065/1123, 3067/1145, 3069/1135 and
			// 3071/1137.
			case 3051:
				baseSvr = new UnivSuperHerosSvr();
				break;
			case 3053:
				baseSvr = new UnivStudyStatByClassSvr();
				break;
			case 3055:
				baseSvr = new UnivListHelpSvr();
				break;
			case 3057:
				baseSvr = new UnivAuditInfoSvr();
				break;
			case 3059:
				baseSvr = new UnivStudyCheckByClassSvr();
				break;
			case 3061:// 口-获取所有需要开课的所有试卷
				baseSvr = new UnivExamPaperQuerySvr();
				break;
			case 3063:// 所有需要开课的所有试卷
				baseSvr = new UnivHearPaperQuerySvr();
				break;
			case 3065:// 大学年级课程
				baseSvr = new UnivStudyClassSvr();
				break;
			case 3067:// 课程下作业是否全部生成
				baseSvr = new UnivLessonAssignmentIsFinishSvr();
				break;
			case 3069:
				baseSvr = new UnivIsFinishExamSvr();
				break;
			case 3071:
				baseSvr = new UnivIsFinishHearExamSvr();
				break;
			case 3073:// 收益总览
				baseSvr = new UnivAccountCountDetailSvr();
				break;	
			case 3075:// 提交作业前展示的信息(大学)
				baseSvr = new UnivPreviousAssignQuerySvr();
				break;
			case 3077:// 口-所有的以前口语考试试卷列表接口
				baseSvr = new NewUnivExamQuerySvr();
				break;
			case 3079:// 大学留言列表接口
				baseSvr = new UnivMessageQuerySvr();
				break;
			case 3081:
				baseSvr = new UnivRequentlyGoodsSvr();
				break;
			case 3083:// 大学口语考试列表接口
				baseSvr = new UnivExamListSvr();
				break;
			case 3085:// 获取大学同班同学
				baseSvr = new UnivClassmatesInfoSvr();
				break;
			case 3087:
				baseSvr = new UnivStudyStatForExcelSvr();
				break;
			case 3089:
				baseSvr = new RaceInspectQualSvr();
				break;
			// The QTUniv services take 3091, 3093, 3095 and 3099, with UnivStudentSelectSvr at
			// 3097 between them.
			case 3091:// 导入参赛名单
				baseSvr = new QTUnivRaceImportSvr();
				break;
			case 3093:// 查询所有赛事和获取赛事信息
				baseSvr = new QTUnivRaceSvr();
				break;
			case 3095:// 根据选手唯一码查选手信息
				baseSvr = new QTUnivRaceUsersSvr();
				break;
			case 3097:
				baseSvr = new UnivStudentSelectSvr();
				break;
			case 3099:// 信息核对
				baseSvr = new QTUnivCheckUserSvr();
				break;

			// 3107 is the highest code. 3101, 3103 and 3105 have no case, and any code above 3107
			// also gets the unknown-code reply.
			case 3107:
				baseSvr = new ExaminationPlaceExportSvr();
				break;
			}
			// baseSvr is non-null exactly when a case matched, since every case assigns a newly
			// built object.
			if (baseSvr != null) {
				// init receives the channel and the whole packet, apiCode included, and must run
				// before process(), which is called only after it.
				baseSvr.init(channel, packet);
				// process() returns the reply object. A null return means the client receives
				// nothing for this request, because the write below is skipped.
				result = baseSvr.process();
				// completedUserInfo(apiCode) runs after every successful process() except for
				// codes 1, 1129, 7, 13, 2449 and 2451. Example: apiCode 17 runs init, process,
				// then completedUserInfo(17), while apiCode 13 stops after process. If
				// completedUserInfo throws, the result already computed is replaced by the
				// server-error reply in the catch below.
				if (apiCode != 1 && apiCode != 1129
						&& apiCode != 7 && apiCode != 13
						&& apiCode != 2449
						&& apiCode != 2451) {
					baseSvr.completedUserInfo(apiCode);
				}
			} else {
				// Unknown code: the reply carries apiCode + 1, e.g. request 34 gets
				// {"errorCode":1,"errorText":...,"apiCode":35}, and a negative code such as -5
				// gets -4.
				result = getErrorApiCodeResponse(apiCode);
			}
		} catch (Exception e) {
			// Every Exception, whatever the code, is logged at info with its message and at error
			// with the same "login server error" text, so only the stack trace shows which service
			// failed.
			log.info(e.getMessage());
			log.error("login server error", e);
			// This replaces any result set earlier in this call, so a reply already computed by
			// process() is dropped when completedUserInfo then throws.
			result = returnErrorMsg();
		}
		// The write happens outside the try block, so a failure while sending is not turned into a
		// server-error reply here. It propagates out of onPacket to the catch in channelRead,
		// which answers with the parse-error reply.
		if (result != null) {
			// Uses the same framing as every other reply: JSON text plus $_, encoded with the
			// default charset and copied into a new unpooled buffer.
			channel.write(Unpooled.copiedBuffer((result.toString() + "$_").getBytes()));
			channel.flush();
			if (apiCode == 10) {
				channel.close();
			}
		}
	}

	/**
	 * Used only for codes with no case. errorCode 1 matches the parse-error reply, and apiCode + 1
	 * makes the reply code even for every odd request code. At Integer.MAX_VALUE, 2147483647, the
	 * addition wraps and the reply carries -2147483648.
	 */
	private JSONObject getErrorApiCodeResponse(int apiCode) throws JSONException {
		JSONObject map = new JSONObject();
		map.put("errorCode", 1);
		map.put("errorText", "apiCode错误！");
		map.put("apiCode", apiCode + 1);
		return map;
	}

	/**
	 * Forwards the disconnected session to the listener when one was supplied, and does nothing
	 * otherwise. Nothing in this class calls it, so the timing depends on whoever invokes the
	 * ISessionDisconnectHandler callback.
	 */
	@Override
	public void onSessionDisconnect(ISession session) {
		if (listener != null) {
			listener.onDisconnect(session);
		}
	}

	/**
	 * Builds the generic server-error reply for exceptions inside onPacket: apiCode 15,
	 * ErrorCode.RESPONSE_ERROR, and fixed title and content texts. A JSONException from put is
	 * logged twice and swallowed, so the method always returns an object, never null, though that
	 * object may hold only the fields set before the failure. This keeps result non-null, so a
	 * reply is always written after an exception in onPacket.
	 */
	private JSONObject returnErrorMsg() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("apiCode", 15);
			jo.put("errorCode", ErrorCode.RESPONSE_ERROR);
			jo.put("title", "服务器错误");
			jo.put("content", "服务器出错，请联系相关人员");
		} catch (JSONException e) {
			log.info(e.getMessage());
			log.error(e.getMessage());
		}
		return jo;
	}
}
