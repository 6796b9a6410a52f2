/*
 * Turns each decoded text message arriving on a Netty channel into a JSON request, picks a request
 * service by the integer apiCode field, runs it and writes the service's JSON reply back on the
 * same channel. Control flows from channelRead to dispatchPacket, which answers apiCode 3 itself,
 * and then to onPacket, which builds a fresh BaseSvr subclass, calls init, then process, then
 * usually completedUserInfo, and serialises the result. Every reply, normal or error, is the JSON
 * text followed by the two characters $_, written and flushed at once. Parse and service failures
 * become JSON error replies, while non-text messages and pipeline exceptions close the channel.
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
import com.zenvafen.api.service.base.AdminOwnSchoolSvr;
import com.zenvafen.api.service.base.AdminRuleOtherSvr;
import com.zenvafen.api.service.base.AdminSvr;
import com.zenvafen.api.service.base.AssignCommSvr;
import com.zenvafen.api.service.base.AssignmentSvr;
import com.zenvafen.api.service.base.BindInfoSvr;
import com.zenvafen.api.service.base.BlackListSvr;
import com.zenvafen.api.service.base.CancelAccountSvr;
import com.zenvafen.api.service.base.ClassOwnHearSvr;
import com.zenvafen.api.service.base.ClassesSvr;
import com.zenvafen.api.service.base.DubVideoStaticSvr;
import com.zenvafen.api.service.base.Edit_TextBookSvr;
import com.zenvafen.api.service.base.Edit_WordBookSvr;
import com.zenvafen.api.service.base.Editor_ExamPaperList;
import com.zenvafen.api.service.base.Editor_ExamPaperSubSvr;
import com.zenvafen.api.service.base.Editor_ExamPaperSvr;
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
import com.zenvafen.api.service.base.UnivCateOwnGoodsSvr;
import com.zenvafen.api.service.base.UnivClassesSvr;
import com.zenvafen.api.service.base.UnivDaySentSvr;
import com.zenvafen.api.service.base.UnivExamAnswerSvr;
import com.zenvafen.api.service.base.UnivExamPaperSvr;
import com.zenvafen.api.service.base.UnivExamSvr;
import com.zenvafen.api.service.base.UnivFollowShipSvr;
import com.zenvafen.api.service.base.UnivGoodsCateSvr;
import com.zenvafen.api.service.base.UnivHearAnswerSvr;
import com.zenvafen.api.service.base.UnivOwnLessonSvr;
import com.zenvafen.api.service.base.UnivRaceScoreSvr;
import com.zenvafen.api.service.base.UnivRaceSvr;
import com.zenvafen.api.service.base.UnivStudentOwnClassSvr;
import com.zenvafen.api.service.base.UnivStudentSelectSvr;
import com.zenvafen.api.service.base.UnivStudentSvr;
import com.zenvafen.api.service.base.UnivStudyShareSvr;
import com.zenvafen.api.service.base.UnivSystemMessageSvr;
import com.zenvafen.api.service.base.UnivTeacherSvr;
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
import com.zenvafen.api.service.query.UnivCateOwnGoodsQuerySvr;
import com.zenvafen.api.service.query.UnivClassMessageQuerySvr;
import com.zenvafen.api.service.query.UnivClassesQuerySvr;
import com.zenvafen.api.service.query.UnivDaySentQuerySvr;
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
import com.zenvafen.api.service.query.UnivPreviousAssignQuerySvr;
import com.zenvafen.api.service.query.UnivPronoStatQuerySvr;
import com.zenvafen.api.service.query.UnivRaceMaxScoreQuerySvr;
import com.zenvafen.api.service.query.UnivRaceQuerySvr;
import com.zenvafen.api.service.query.UnivRaceScoreQuerySvr;
import com.zenvafen.api.service.query.UnivStudentOwnClassQuerySvr;
import com.zenvafen.api.service.query.UnivStudentQuerySvr;
import com.zenvafen.api.service.query.UnivSystemMessageQuerySvr;
import com.zenvafen.api.service.query.UnivTeacherQuerySvr;
import com.zenvafen.api.service.query.UniversityQuerySvr;
import com.zenvafen.api.service.query.UseHelpQuerySvr;
import com.zenvafen.api.service.query.UserOwnLessonQuerySvr;
import com.zenvafen.api.service.query.VersionDetailQuerySvr;
import com.zenvafen.api.service.query.VersionQuerySvr;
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

import io.netty.buffer.ByteBuf;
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
 * Socket.IO packet dispatcher.
 *
 */
@ChannelHandler.Sharable
public class PacketDispatcherHandler extends ChannelInboundHandlerAdapter implements ISessionDisconnectHandler {

	/**
	 * Built from getClass(), so a subclass would log under its own name. This one logger instance
	 * serves every channel the shared handler is attached to, and all logging in the class goes
	 * through it.
	 */
	private final Logger log = LoggerFactory.getLogger(getClass());
	
	/**
	 * Optional callback target that may be null. Both onConnectPacket and onSessionDisconnect
	 * check it before calling, so a handler built with null still dispatches packets and only
	 * skips connect and disconnect notifications. Being final, it stays fixed for the life of the
	 * handler, which matters because one instance is shared across channels.
	 */
	private final ISocketIOListener listener;

	/**
	 * Stores the listener and nothing else, so no per-channel state exists in this handler and one
	 * instance can sit in many pipelines, as the Sharable annotation declares. Passing null is
	 * allowed because every use of the listener is null-checked.
	 */
	public PacketDispatcherHandler(ISocketIOListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Only forwards the event to the next handler. Nothing is set up per channel, so a newly
	 * active channel has no state here until its first message arrives.
	 */
	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		super.channelActive(ctx);
	}

	/**
	 * Also only forwards the event. listener.onDisconnect is not called from this method; this
	 * class reaches it only through onSessionDisconnect.
	 */
	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		super.channelInactive(ctx);
	}

	/**
	 * Entry point for every inbound message. Only String messages are processed, so a decoder
	 * earlier in the pipeline must hand over whole text messages. Anything else, such as a raw
	 * ByteBuf, closes the channel without a reply. A String is parsed and dispatched synchronously
	 * within this call, so a slow service delays the handling of later messages passing through
	 * this handler on that channel.
	 */
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object message) throws Exception {
		Channel channel = ctx.channel();
		// instanceof is false for null, so a null message also takes the close branch.
		if(message instanceof String) {
			String msgString = (String) message;
			// This catch covers malformed JSON, a missing or non-integer apiCode read in
			// dispatchPacket, and anything else that dispatchPacket lets escape. Failures inside a
			// chosen service are caught earlier, in onPacket, and never reach here. Example: the
			// text {"foo":1} parses, getInt("apiCode") throws, and the client receives the
			// parse-error reply while the channel stays open.
			try {
				// The JSONObject constructor throws when the text is not a single JSON object, for
				// example a JSON array or plain words, which sends control to the catch below.
				JSONObject packet = new JSONObject(msgString);
				// Only the channel is passed on, not the context, so later writes use
				// channel.write, which starts at the tail of the pipeline and passes through every
				// outbound handler.
				dispatchPacket(channel, packet);
			} catch (Exception e) {
				// The reply has errorCode 1 and a Chinese errorText saying the data could not be
				// parsed because its format is wrong. Unlike the replies built in dispatchPacket,
				// onPacket and getErrorApiCodeResponse, it carries no apiCode field.
				String str = getErrorResponse().toString();
				// Every write path in this class appends this same two-character suffix directly
				// after the JSON text, with no newline in between. Any new write path has to
				// append it the same way so that all replies keep one shape.
				str = str + "$_";
				// copiedBuffer creates a new unpooled buffer holding the encoded bytes.
				// String.getBytes() encodes with the platform default charset, which decides the
				// bytes used for the Chinese text. Once written, the pipeline takes over the
				// buffer, so it is not released here.
				ByteBuf buf = Unpooled.copiedBuffer(str.getBytes());
				// write only queues the buffer in the outbound buffer; the bytes go out when flush
				// runs on the next line.
				channel.write(buf);
				channel.flush();
				
				// The raw text is logged before the stack trace so the failing input can be
				// matched with its error. The channel is left open, so the client can send a
				// corrected message on the same connection.
				log.error(msgString);
				log.error("error:", e);
			}
		}else{
			// There is no reply path for non-String input, so the connection is ended instead and
			// any messages still in flight on it are lost.
			ctx.channel().close();
		}
	}
	
	/**
	 * Builds the parse-failure reply, used only by the catch block in channelRead. The declared
	 * JSONException could come only from put, which rejects null keys and non-finite numbers;
	 * neither occurs with these constant values.
	 */
	private JSONObject getErrorResponse() throws JSONException{
		JSONObject json = new JSONObject();
		// errorCode 1 is also what getErrorApiCodeResponse uses for an unknown apiCode, so only
		// errorText and the absence of apiCode tell a parse failure apart from a bad code.
		json.put("errorCode", 1);
		json.put("errorText", "解析错误，数据格式错误！");
		
		return json;
	}
	
	/**
	 * Handles exceptions that travel up the pipeline, including any thrown out of channelRead
	 * itself. Every cause closes the channel; only the log level differs. An IOException is logged
	 * as a warning with just its message, and any other Throwable is logged at error level.
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		if (cause instanceof IOException) {
			log.warn("Exception caught at channel: {}, {}", ctx.channel(), cause.getMessage());
		} else {
			log.error("Exception caught at channel: {}, {}", ctx.channel(), cause);
		}
		// Closing here means no error JSON is written for the failure; the client only sees the
		// connection end.
		ctx.channel().close();
	}

	/**
	 * Reads apiCode once to screen out code 3 before any service is built. getInt throws when the
	 * field is missing or cannot be read as an int, and nothing here catches that, so it returns
	 * to channelRead and yields the parse-error reply. Every other code, including codes the
	 * switch does not know, goes on to onPacket, which reads apiCode again from the same packet.
	 */
	private void dispatchPacket(Channel channel, JSONObject packet) throws Exception {
		int apiCode = packet.getInt("apiCode");
		// Code 3 is refused here with a reply under apiCode 15, the same code returnErrorMsg uses
		// for server errors. Only errorCode and the title and content texts, which report a wrong
		// request path, tell the two apart. Because this branch never calls onPacket, a case 3
		// added to the switch would never run. Example: {"apiCode":3} gets back apiCode 15 with
		// errorCode ErrorCode.Error_ERROR.
		if(apiCode == 3){
			JSONObject response = new JSONObject();
			try {
				response.put("apiCode", 15);
				response.put("errorCode", ErrorCode.Error_ERROR);
				response.put("title", "请求错误");
				response.put("content", "请求路径错误，请联系相关人员");

				String str = response.toString();
				str = str + "$_";
				ByteBuf buf = Unpooled.copiedBuffer(str.getBytes());
				channel.write(buf);
				channel.flush();
			} catch (JSONException e) {
				// The JSONException is swallowed. If building the reply failed, the write below
				// was never reached, so nothing is sent for this request and the channel stays
				// open.
				log.info(e.getMessage());
				log.error(e.getMessage());
			}
		}else{
			// Failures while choosing or running a service are caught inside onPacket. They
			// produce returnErrorMsg's reply there and do not reach channelRead's parse-error
			// reply.
			onPacket(channel, packet);
		}
	}

	/**
	 * Marks the session as connected on this channel, and notifies the listener only when
	 * session.connect returns true. A connect call that returns false therefore raises no
	 * onConnect. No reply is written, and no packet is involved.
	 */
	private void onConnectPacket(Channel channel, IManagedSession session) {
		boolean initialConnect = session.connect(channel);
		if (initialConnect) {
			// The listener may be null because the constructor does not require one.
			if (listener != null) {
				listener.onConnect(session);
			}
		}
	}

	/**
	 * Maps apiCode to a new service object, runs it and writes its JSON reply. A new service
	 * instance is built for every packet, so services share no state between requests or channels
	 * through this handler. All work up to producing msg sits in one try block. Any exception
	 * there, whether from a constructor, init, process or completedUserInfo, replaces msg with the
	 * server-error reply and discards any result process had already returned.
	 */
	private void onPacket(Channel channel, JSONObject packet) {
		// Stays null only when process returns null, and in that case nothing is written back for
		// the request.
		JSONObject msg = null;
		BaseSvr svr = null;
		// Declared outside the try so the write step after the catch can test it. It holds the
		// real code for this packet, because dispatchPacket has already read the same field
		// successfully before calling here.
		int apiCode = 0;
		try {
			apiCode = packet.getInt("apiCode");
			 
			// Each case only chooses the service class; all request handling lives in the chosen
			// BaseSvr. Every label here is odd, while the unknown-code reply uses apiCode + 1.
			// Labels fall in four blocks: 1 to 337, 1001 to 1777, 2001 to 2479 and 3001 to 3107.
			// Java rejects duplicate case labels at compile time, so reusing a code for a new
			// service fails the build instead of hiding the old service. Codes with no case, such
			// as 15 or 1035, fall to default.
			switch (apiCode) {
			// Code 1 is one of the six codes excluded from completedUserInfo after process, so its
			// reply goes out straight after process returns.
			case 1:
				svr = new HeartBeatSvr();
				break;
			case 5:
				// 登陆模块
				svr = new LoginSvr();
				break;
			// Code 7 runs ConnectSvr like any other service and is excluded from
			// completedUserInfo. onConnectPacket is not called on this path, so code 7 triggers
			// neither session.connect nor listener.onConnect from this switch.
			case 7:
				svr = new ConnectSvr();
				break;
			// Like code 7, code 9 only runs its service. This handler neither closes the channel
			// nor calls onSessionDisconnect for it.
			case 9:
				svr = new DisConnectSvr();
				break;
			case 11://上传请求
				svr = new UptokenSvr();
				break;
			// Code 13 is also among the codes that skip completedUserInfo after process.
			case 13://获取文件下载地址
				svr = new DownloadSvr();
				break;
			case 17://学生
				svr = new StudentSvr();
				break;
			case 19://班级
				svr = new ClassesSvr();
				break;
			case 21://上传材料
				svr = new MaterialSvr();
				break;
			case 23://学校
				svr = new SchoolSvr();
				break;
			case 25://老师
				svr = new TeacherSvr();
				break;
			case 27://学生所属班级
				svr = new StudentOwnClassSvr();
				break;
			case 29://课目
				svr = new LessonSvr();
				break;
			case 31://句子
				svr = new SentenceSvr();
				break;
			case 35://学生所学课目
				svr = new UserOwnLessonSvr();
				break;
			case 39://作业
				svr = new AssignmentSvr();
				break;
			case 41://成绩
				svr = new AchivementSvr();
				break;
			case 43://赛事
				svr = new RaceSvr();
				break;
			case 47://赛事成绩
				svr = new RaceScoreSvr();
				break;
			case 59://课目角色
				svr = new LessonRoleSvr();
				break;
			case 61://后台用户
				svr = new AdminSvr();
				break;
			case 65:
				svr = new SystemMessageSvr();
				break;
			case 69://生词
				svr = new WordsSvr();
				break;
			case 73://课目版块
				svr = new LessonPartSvr();
				break;
			case 75://单词成绩
				svr = new WordAchiveSvr();
				break;
			case 79://试卷
				svr = new ExamPaperSvr();
				break;
			case 83://题
				svr = new ExamSvr();
				break;
			case 85://题选项
				svr = new ExamAnswerSvr();
				break;
			case 101://资源包
				svr = new ResPackageSvr();
				break;
			case 103://绑定信息
				svr = new BindInfoSvr();
				break;
			case 113://关注信息
				svr = new FollowShipSvr();
				break;
			case 121://用户帮助
				svr = new UseHelpSvr();
				break;
			case 137://留言主表
				svr = new LeaveMessMasterSvr();
				break;
			case 139://黑名单
				svr = new BlackListSvr();
				break;
			case 141://留言
				svr = new LeaveMessageSvr();
				break;
			case 143://留言回复
				svr = new ReplyMessageSvr();
				break;
			case 147://听力卷
				svr = new HearPaperSvr();
				break;
			case 149://听力卷题
				svr = new HearPaperDetailSvr();
				break;
			case 151://听力题
				svr = new HearExamSvr();
				break;
			case 153://听力题选项
				svr = new HearAnswerSvr();
				break;
			case 155://班级所属听力卷
				svr = new ClassOwnHearSvr();
				break;
			case 157://听力课包
				svr = new HearPackageSvr();
				break;
			case 159://院校
				svr = new UniversitySvr();
				break;
			case 161://院校学生
				svr = new UnivStudentSvr();
				break;
			case 163://院校成绩
				svr = new UnivAchivementSvr();
				break;
			case 167://院校单词成绩
				svr = new UnivWordAchiveSvr();
				break;
			case 179://院校系统消息
				svr = new UnivSystemMessageSvr();
				break;
			case 181://栏目下商品
				svr = new UnivCateOwnGoodsSvr();
				break;
			case 185://院校所属课目
				svr = new UnivOwnLessonSvr();
				break;
			case 187://院校每日一句
				svr = new UnivDaySentSvr();
				break;
			case 189://院校商品分类
				svr = new UnivGoodsCateSvr();
				break;
			case 191://院校试卷
				svr = new UnivExamPaperSvr();
				break;
			case 193://院校试题
				svr = new UnivExamSvr();
				break;
			case 197://院校题选项
				svr = new UnivExamAnswerSvr();
				break;
			case 203://试卷授权
				svr = new ExamPaperAuthSvr();
				break;
			case 205://听力卷授权
				svr = new HearPaperAuthSvr();
				break;
			case 207://院校赛事
				svr = new UnivRaceSvr();
				break;
			case 209://院校赛事成绩
				svr = new UnivRaceScoreSvr();
				break;
			case 215://商品价格定义
				svr = new GoodsPriceDefiSvr();
				break;
			case 217://用户学校关联
				svr = new AdminOwnSchoolSvr();
				break;
			case 219://学校所属账户
				svr = new SchoolUserSvr();
				break;
			case 225://院校老师
				svr = new UnivTeacherSvr();
				break;
			case 229://院校班级
				svr = new UnivClassesSvr();
				break;
			case 233://院校学生所属班级
				svr = new UnivStudentOwnClassSvr();
				break;
			case 237://院校作业
				svr = new UnivAssignmentSvr();
				break;
			case 257://院校听力题选项
				svr = new UnivHearAnswerSvr();
				break;
			case 259:
				svr = new UnivFollowShipSvr();
				break;
			case 261:
				svr = new DubVideoStaticSvr();
				break;
			case 277:
				svr = new RefundLogSvr();
				break;
			case 279:
				svr = new AssignCommSvr();
				break;
			case 281:
				svr = new TTSGettokenSvr();
				break;
			case 283:
				svr = new AdminRuleOtherSvr();
				break;
			case 285:
				svr = new AdminOperLogSvr();
				break;
			case 287:
				svr = new ParameterSvr();
				break;
			case 289:
				svr = new ProxyerFeeSvr();
				break;
			case 291:
				svr = new ProxyerBillSvr();
				break;
			case 293:
				svr = new SetPersonInfoSvr();
				break;
			case 295:
				svr = new SendMessageSvr();
				break;
			case 297:
				svr = new VerifyMessageSvr();
				break;
			case 299:
				svr = new ParentSignatureSvr();
				break;
			case 305:
				svr = new DogTranslateSvr();
				break;
			case 307:
				svr = new CancelAccountSvr();
				break;
			case 309:
				svr = new SetUnivPersonInfoSvr();
				break;
			case 311:
				svr = new UnivAssignCommSvr();
				break;
			case 313://答案模板
				svr = new ModelAnswerSvr();
				break;
			case 315://答案模板编辑
				svr = new ModelAnswerEditSvr();
				break;
			case 317://课包概要
				svr = new Editor_ResPackageSvr();
				break;
			case 319://课包角色
				svr = new Editor_LessonRoleSvr();
				break;
			case 321://课包版块
				svr = new Editor_LessonPartSvr();
				break;
			case 323://课包句子
				svr = new Editor_SentenceSvr();
				break;
			case 325://课包句子文本
				svr = new Edit_TextBookSvr();
				break;
			case 327://保存课包句子文本
				svr = new Save_TextBookSvr();
				break;
			case 329://课包课目
				svr = new Editor_LessonSvr();
				break;
			case 331://错题本
				svr = new WrongBookRecoSvr();
				break;
			case 333://课包生词
				svr = new Editor_WordsSvr();
				break;
			case 335://课包生词文本
				svr = new Edit_WordBookSvr();
				break;
			case 337://保存课包生词文本
				svr = new Save_WordBookSvr();
				// Code 337 is the last label of the first block; codes from 339 up to 1000 have no
				// case and get the unknown-code reply.
				break;
			////////////////////////////////////////////////////////////
			///////////////////////Batch Operation//////////////////////
			////////////////////////////////////////////////////////////
			case 1001:
				// First service of the 1001 to 1777 block under the Batch Operation banner. The
				// imports show this block mixes classes from the batch, func and univbatch
				// packages. For example, 1051 maps to ComboSvr and 1057 to StudyStatByClassSvr,
				// both from func, so the banner covers only part of what lives here.
				svr = new TeacherBatchSvr();
				break;
			case 1003:
				svr = new ClassesBatchSvr();
				break;
			case 1005:
				svr = new StudentBatchSvr();
				break;
			case 1007:
				svr = new WordBatchSvr();
				break;
			case 1009:
				svr = new MyEtBatchSvr();
				break;
			case 1011:
				svr = new ClassMessageBatchSvr();
				break;
			case 1013:
				svr = new ClassMessageBatchUpdateSvr();
				break;
			case 1015:
				svr = new StudentOwnClassBatchUpdateSvr();
				break;
			case 1017:
				svr = new AssignmentBatchSvr();
				break;
			case 1019:
				svr = new AssignmentBatchUpdateSvr();
				break;
			case 1021:
				svr = new MaterialBatchSvr();
				break;
			case 1023:
				svr = new MaterialBatchUpdateSvr();
				break;
			case 1025:
				svr = new LessonBatchSvr();
				break;
			case 1027:
				svr = new SentenceBatchSvr();
				break;
			case 1029:
				svr = new TransOutBatchSvr();
				break;
			case 1031:
				svr = new TransInBatchSvr();
				break;
			case 1033:
				svr = new ExamBatchSvr();
				break;
			case 1037:
				svr = new ExamPaperBatUpdateSvr();
				break;
			case 1039:
				svr = new VersionBatchSvr();
				break;
			case 1041:
				svr = new GoodsAndPackageBatchSvr();
				break;
			case 1043:
				svr = new SendGoodsToClassSvr();
				break;
			case 1045:
				svr = new OrderAndGoodsBatchSvr();
				break;
			case 1047:
				svr = new HearPaperBatUpdateSvr();
				break;
			case 1049:
				svr = new HearExamBatchSvr();
				break;
			case 1051:
				svr = new ComboSvr();
				break;
			case 1053:
				svr = new SentItemsSvr();
				break;
			case 1055:
				svr = new ListHelpSvr();
				break;
			case 1057:
				svr = new StudyStatByClassSvr();
				break;
			case 1059:
				svr = new StudyStatCurveSvr();
				break;
			case 1061:
				svr = new SingleArchStatSvr();
				break;
			case 1063:
				svr = new StudyCheckByClassSvr();
				break;
			case 1065:
				svr = new SuperHerosSvr();
				break;
			case 1067:
				svr = new PrivateVoiceSvr();
				break;
			case 1069:
				svr = new LastClassMessageSvr();
				break;
			case 1071:
				svr = new LastAssignmentSvr();
				break;
			case 1073:
				svr = new LastSystemMessageSvr();
				break;
			case 1075:
				svr = new RaceStatSvr();
				break;
			case 1077:
				svr = new EditPwdOrAvatarSvr();
				break;
			case 1079:
				svr = new SingleTotalStatSvr();
				break;
			case 1081:
				svr = new RecommGoodsSvr();
				break;
			case 1083:
				svr = new StudyShareSvr();
				break;
			case 1085:
				svr = new FinishOrderSvr();
				break;
			case 1087:
				svr = new CheckRaceValidSvr();
				break;
			case 1089:
				svr = new RaceRankBoardSvr();
				break;
			case 1091:
				svr = new PushInfoClassSvr();
				break;
			case 1093:
				svr = new PushInfoOpenIdSvr();
				break;
			case 1095:
				svr = new AreaAccountSvr();
				break;
			case 1097:
				svr = new SchoolAccountSvr();
				break;
			case 1099:
				svr = new ClassAccountSvr();
				break;
			case 1101:
				svr = new AccountCountSvr();
				break;
			case 1103:
				svr = new AccountCountDetailSvr();
				break;
			case 1105:
				svr = new DataAccountSvr();
				break;
			case 1107:
				svr = new UpJDTokenSvr();
				break;
			case 1109:
				svr = new RaceShareSvr();
				break;
			case 1111:
				svr = new MedalCountSvr();
				break;
			case 1113:
				svr = new ClassArchStatSvr();
				break;
			case 1115:
				svr = new PrivateRaceVoiceSvr();
				break;
			case 1117:
				svr = new AuditInfoSvr();
				break;
			case 1119:
				svr = new TimeAxisQuerySvr();
				break;
			case 1121:
				svr = new RetailQuerySvr();
				break;
			case 1123:
				svr = new StudyClassSvr();
				break;
			case 1125:
				svr = new DelLeaveMessageSvr();
				break;
			case 1127:
				svr = new PronoStatQuerySvr();
				break;
			case 1129:
				// Code 1129 is one of the codes excluded from completedUserInfo, so
				// ExpireLessonSvr's reply is sent straight after process.
				svr = new ExpireLessonSvr();
				break;
			case 1131:
				svr = new IsUserOwnFreeSvr();
				break;
			case 1133:
				svr = new RaceStatByTimeSvr();
				break;
			case 1135:
				svr = new IsFinishExamSvr();
				break;
			case 1137:
				svr = new IsFinishHearExamSvr();
				break;
			case 1139:
				svr = new NetExamSvr();
				break;
			case 1141:
				svr = new NetHearExamSvr();
				break;
			case 1143:
				svr = new VersionDetailByTypeSvr();
				break;
			case 1145:
				svr = new LessonAssignmentIsFinishSvr();
				break;
			case 1147:
				svr = new UserQueryByNameOrNoSvr();
				break;
			case 1149:
				svr = new AdminQueryByAreaIdSvr();
				break;
			case 1151:
				svr = new ActivitySchoolUserSvr();
				break;
			case 1153:
				svr = new BaseStatByAreaSvr();
				break;
			case 1155:
				svr = new MaxAssignmentAchiveSvr();
				break;
			case 1157:
				svr = new StudyStatForExcelSvr();
				break;
			case 1159:
				svr = new UnivStatByAreaSvr();
				break;
			case 1161:
				svr = new UnivUserQueryByNameOrNoSvr();
				break;
			case 1163:
				svr = new EditFeesByAreaSvr();
				break;
			case 1167:
				svr = new NewExamListSvr();
				break;
			case 1169:
				svr = new NewHearListSvr();
				break;
			case 1171:
				svr = new LastYearGrowthRecordSvr();
				break;
			case 1173:
				svr = new UserActiveCountSvr();
				break;
			case 1175:
				svr = new UserAuthAndPayCountSvr();
				break;
			case 1177:
				svr = new ExamPaperQueryForExcelSvr();
				break;
			case 1179:
				svr = new HearPaperQueryForExcelSvr();
				break;
			case 1181:
				svr = new DubVideoForWeChatSvr();
				break;
			case 1183:
				svr = new NewExamBatchSvr();
				break;
			case 1185:
				svr = new NewExamListTwoSvr();
				break;
			case 1187:
				svr = new OrderInfoAndSchoolUserCountSvr();
				break;
			case 1189:
				svr = new ProxyerFeeCountSvr();
				break;
			case 1191:
				svr = new TransferSchoolSvr();
				break;
			case 1193:
				svr = new GetProxyerFeeLastFeeSvr();
				break;
			case 1197:
				svr = new UnivMaxAssignmentAchiveSvr();
				break;
			case 1199:
				svr = new SchoolBatchSvr();
				break;
			case 1201:
				svr = new ModelExamBatchSvr();
				break;
			case 1203:
				svr = new ModelExamStatisticsSvr();
				break;
			case 1205:
				svr = new ModelExamRecordSvr();
				break;
			case 1207:
				svr = new SchoolIncreaseSvr();
				break;
			case 1209:
				svr = new ClassesIncreaseSvr();
				break;
			case 1211:
				svr = new StorageExamPaperSvr();
				break;
			case 1213:
				svr = new ExamAnswerStatisticsSvr();
				break;
			case 1215:
				svr = new UserStatisticsSvr();
				break;
			case 1217:
				svr = new Editor_WordBatchSvr();
				break;
			case 1219:
				svr = new WrongBookStatisticsSvr();
				break;
			case 1221:
				svr = new AssignStatisticsSvr();
				break;
			case 1223:
				svr = new PostponeExamSvr();
				break;
			case 1225:
				svr = new AssignStatisticsDetailSvr();
				break;
			// Codes 1227 to 1699 have no case. From 1701 the block continues with univbatch and
			// batch classes up to 1777.
			case 1701:
				svr = new SendGoodsToUnivBatchSvr();
				break;
			case 1703:
				svr = new ChangeClassBatchSvr();
				break;
			case 1705:
				svr = new UnivCateOwnGoodsBatchSvr();
				break;
			case 1707:
				svr = new ExamPaperAuthBatchSvr();
				break;
			case 1709:
				svr = new HearPaperAuthBatchSvr();
				break;
			case 1711:
				svr = new GoodsPriceDefiBatchSvr();
				break;
			case 1713:
				svr = new AdminOwnSchoolBatchSvr();
				break;
			case 1715:
				svr = new TransferBatchSvr();
				break;
			case 1717:
				svr = new SchoolUserBatchSvr();
				break;
			case 1719:
				svr = new OtherPayWayBatchSvr();
				break;
			case 1721:
				svr = new UnivTeacherBatchSvr();
				break;
			case 1723:
				svr = new UnivClassesBatchSvr();
				break;
			case 1725:
				svr = new UnivStudentBatchSvr();
				break;
			case 1727:
				svr = new UnivClassMessageBatchSvr();
				break;
			case 1729:
				svr = new UnivClassMessageBatchUpdateSvr();
				break;
			case 1731:
				svr = new UnivAssignBatchSvr();
				break;
			case 1733:
				svr = new UnivAssignBatchUpdateSvr();
				break;
			case 1735:
				svr = new UnivStudentOwnClassBatchUpdateSvr();
				break;
			case 1737:
				svr = new UnivMaterialBatchSvr();
				break;
			case 1739:
				svr = new UnivMaterialBatchUpdateSvr();
				break;
			case 1741:
				svr = new UnivExamPaperAuthBatchSvr();
				break;
			case 1743:
				svr = new UnivHearPaperAuthBatchSvr();
				break;
			case 1745:
				svr = new UnivExamBatchSvr();
				break;
			case 1747:
				svr = new UnivHearExamBatchSvr();
				break;
			case 1749:
				svr = new GoodsAuthSvr();
				break;
			case 1751:
				svr = new TeamWithUserBatchSvr();
				break;
			case 1753:
				svr = new UnivGoodsAuthSvr();
				break;
			case 1757:
				svr = new DeleteUserOwnLessonSvr();
				break;
			case 1759:
				svr = new AdminOwnAreaBatchSvr();
				break;
			case 1761:
				svr = new ExamsBatchSvr();
				break;
			case 1763:
				svr = new DeleteSchoolUserBatchSvr();
				break;
			case 1765:
				svr = new DeleteGoodsAuthSvr();
				break;
			case 1767:
				svr = new UnivNewExamBatchSvr();
				break;
			case 1769:
				svr = new UnivExamsBatchSvr();
				break;
			case 1771:
				svr = new UnivTeamWithUserBatchSvr();
				break;
				
			case 1773:
				svr = new UniversityBatchSvr();
				break;
		
			case 1775:
				svr = new Editor_LessonBatchSvr();
				break;
				
			case 1777:
				// Code 1777 ends the second block; codes 1779 to 2000 fall to default.
				svr = new Editor_SentenceBatchSvr();
				break;
				
			case 2001:
				// The 2001 to 2479 block holds display and query services. Many codes here are a
				// first-block code plus 2000, for example 17 StudentSvr and 2017 StudentQuerySvr,
				// or 29 LessonSvr and 2029 LessonQuerySvr. The pairing is only a numbering habit
				// and not everywhere: 315 is ModelAnswerEditSvr while 2315 is
				// Editor_LessonQuerySvr.
				svr = new MainDisplaySvr();
				break;
			case 2003:
				svr = new StudyDisplaySvr();
				break;
			case 2005:
				svr = new PackageHelpQuerySvr();
				break;
			case 2007:
				svr = new ExamDisplaySvr();
				break;
			case 2009:
				svr = new RaceDisplaySvr();
				break;
			case 2011:
				svr = new HearDisplaySvr();
				break;
			case 2015:
				svr = new UserInfoSvr();
				break;
			case 2017:
				svr = new StudentQuerySvr();
				break;
			case 2019:
				svr = new ClassesQuerySvr();
				break;
			case 2021:
				svr = new MaterialQuerySvr();
				break;
			case 2023:
				svr = new SchoolQuerySvr();
				break;
			case 2025:
				svr = new TeacherQuerySvr();
				break;
			case 2027:
				svr = new StudentOwnClassQuerySvr();
				break;
			case 2029:
				svr = new LessonQuerySvr();
				break;
			case 2031:
				svr = new SentenceQuerySvr();
				break;
			case 2035:
				svr = new UserOwnLessonQuerySvr();
				break;
			case 2037:
				svr = new OrderInfoQuerySvr();
				break;
			case 2039:
				svr = new AssignmentQuerySvr();
				break;
			case 2041:
				svr = new AchivementQuerySvr();
				break;
			case 2043:
				svr = new RaceQuerySvr();
				break;
			case 2045:
				svr = new GoodsAuthLogQuerySvr();
				break;
			case 2047:
				svr = new RaceScoreQuerySvr();
				break;
			case 2055:
				svr = new VersionQuerySvr();
				break;
			case 2057:
				svr = new AreaQuerySvr();
				break;
			case 2059:
				svr = new LessonRoleQuerySvr();
				break;
			case 2061:
				svr = new AdminQuerySvr();
				break;	
			case 2063:
				svr = new ClassMessageQuerySvr();
				break;
			case 2065:
				svr = new SystemMessageQuerySvr();
				break;
			case 2067:
				svr = new AssignDetailQuerySvr();
				break;
			case 2069:
				svr = new WordsQuerySvr();
				break;
			case 2071:
				svr = new AdminOwnAreaQuerySvr();
				break;
			case 2073:
				svr = new LessonPartQuerySvr();
				break;
			case 2079:
				svr = new ExamPaperQuerySvr();
				break;
			case 2083:
				svr = new ExamQuerySvr();
				break;
			case 2085:
				svr = new ExamAnswerQuerySvr();
				break;
			case 2089:
				svr = new LevelQuerySvr();
				break;
			case 2101:
				svr = new ResPackageQuerySvr();
				break;
			case 2103:
				svr = new BindInfoQuerySvr();
				break;
			case 2111:
				svr = new SchoolOwnRaceQuerySvr();
				break;
			case 2113:
				svr = new FollowShipQuerySvr();
				break;
			case 2115:
				svr = new VersionDetailQuerySvr();
				break;
			case 2117:
				svr = new GoodsQuerySvr();
				break;
			case 2119:
				svr = new GoodsOwnPackageQuerySvr();
				break;
			case 2121://用户帮助
				svr = new UseHelpQuerySvr();
				break; 
			case 2123:
				svr = new FinishAssignStatQuerySvr();
				break; 
			case 2127:
				svr = new FinishwordsStatQuerySvr();
				break; 
			case 2129:
				svr = new FinishLessonStatQuerySvr();
				break; 
			case 2133://赛事最高分
				svr = new RaceMaxScoreQuerySvr();
				break;
			case 2137://留言主表
				svr = new LeaveMessMasterQuerySvr();
				break;
			case 2139://黑名单
				svr = new BlackListQuerySvr();
				break;
			case 2141://留言
				svr = new LeaveMessageQuerySvr();
				break;
			case 2143://留言回复
				svr = new ReplyMessageQuerySvr();
				break;
			case 2147://听力卷
				svr = new HearPaperQuerySvr();
				break;
			case 2149://听力卷题
				svr = new HearPaperDetailQuerySvr();
				break;
			case 2151://听力题
				svr = new HearExamQuerySvr();
				break;
			case 2153://听力题选项
				svr = new HearAnswerQuerySvr();
				break;
			case 2157://听力课包
				svr = new HearPackageQuerySvr();
				break;	
			case 2159://院校
				svr = new UniversityQuerySvr();
				break;	
			case 2161://院校学生
				svr = new UnivStudentQuerySvr();
				break;	
			case 2163://院校成绩
				svr = new UnivAchivementQuerySvr();
				break;
			case 2177://院校发音统计
				svr = new UnivPronoStatQuerySvr();
				break;
			case 2179://院校系统消息
				svr = new UnivSystemMessageQuerySvr();
				break;
			case 2181://院校栏目商品
				svr = new UnivCateOwnGoodsQuerySvr();
				break;
			case 2185://院校所属课目
				svr = new UnivOwnLessonQuerySvr();
				break;
			case 2187://院校每日一句
				svr = new UnivDaySentQuerySvr();
				break;
			case 2189://院校商品分类
				svr = new UnivGoodsCateQuerySvr();
				break;	
			case 2193://院校题
				svr = new UnivExamQuerySvr();
				break;	
			case 2197://院校选项
				svr = new UnivExamAnswerQuerySvr();
				break;
			case 2199://院校完成课目统计
				svr = new UnivFinishLessonStatQuerySvr();
				break;
			case 2201://院校完成生词统计
				svr = new UnivFinishwordsStatQuerySvr();
				break;
			case 2207://院校赛事
				svr = new UnivRaceQuerySvr();
				break;
			case 2209://院校赛事成绩
				svr = new UnivRaceScoreQuerySvr();
				break;
			case 2211://院校最高分
				svr = new UnivRaceMaxScoreQuerySvr();
				break;
			case 2213://院校所属赛事
				svr = new UnivOwnRaceQuerySvr();
				break;
			case 2215://价格定义
				svr = new GoodsPriceDefiQuerySvr();
				break;
			case 2217://用户关联学校
				svr = new AdminOwnSchoolQuerySvr();
				break;
			case 2219://学校所属账户
				svr = new SchoolUserQuerySvr();
				break;
			case 2221://历史查询薪酬信息
				svr = new CompPayInfoQuerySvr();
				break;
			case 2223://历史查询薪酬详情
				svr = new CompPayDetailQuerySvr();
				break;
			case 2225://院校老师
				svr = new UnivTeacherQuerySvr();
				break;
			case 2227://院校班级留言
				svr = new UnivClassMessageQuerySvr();
				break;
			case 2229://院校班级
				svr = new UnivClassesQuerySvr();
				break;
			case 2233://院校学生所属班级
				svr = new UnivStudentOwnClassQuerySvr();
				break;
			case 2237://院校学生作业
				svr = new UnivAssignmentQuerySvr();
				break;
			case 2243://院校上传资料
				svr = new UnivMaterialQuerySvr();
				break;
			case 2249://院校听力题
				svr = new UnivHearExamQuerySvr();
				break;
			case 2257://院校听力题选项
				svr = new UnivHearAnswerQuerySvr();
				break;
			case 2259://院校关注
				svr = new UnivFollowShipQuerySvr();
				break;
			case 2261://配音视频
				svr = new DubVideoStaticQuerySvr();
				break;
			case 2277://退款
				svr = new RefundLogQuerySvr();
				break;
			case 2279://评论
				svr = new AssignCommQuerySvr();
				break;
			case 2281://后台用户对象来源
				svr = new AdminRuleOtherQuerySvr();
				break;
			case 2283://往期模考 
				svr = new PreviousExamsQuerySvr();
				break;
			case 2285://后台操作日志表
				svr = new AdminOperLogQuerySvr();
				break;		
			case 2287://院校后台参数
				svr = new ParameterQuerySvr();
				break;	
			case 2289://新试卷
				svr = new NewExamPaperQuerySvr();
				break;	
			case 2291://新题
				svr = new NewExamQuerySvr();
				break;	
			case 2293://新往期模考 
				svr = new NewPreviousExamsQuerySvr();
				break;
			case 2295://代理商缴费记录
				svr = new ProxyerFeeQuerySvr();
				break;
			case 2297://代理商提现记录
				svr = new ProxyerBillQuerySvr();
				break;
			case 2299://试卷题详情
				svr = new ExamPaperDetailsQuerySvr();
				break;
			case 2301://按上级用户查询后台用户
				svr = new AdminQueryByParentAdminIdSvr();
				break;		
			case 2303://标签
				svr = new TagsQuerySvr();
				break;		
			case 2305://往期作业
				svr = new PreviousAssignQuerySvr();
				break;
			case 2307://我的同学
				svr = new ClassmatesInfoSvr();
				break;
			case 2309://院校评论
				svr = new UnivAssignCommQuerySvr();
				break;	
			case 2311://大区所属商品
				svr = new AreaOwnGoodsQuerySvr();
				break;	
			case 2313://答案模板
				svr = new ModelAnswerQuerySvr();
				break;	
			case 2315://课包课目
				svr = new Editor_LessonQuerySvr();
				break;	
			case 2317://课包版块
				svr = new Editor_LessonPartQuerySvr();
				break;	
			case 2319://课包角色
				svr = new Editor_LessonRoleQuerySvr();
				break;	
			case 2321://课包句子
				svr = new Editor_SentenceQuerySvr();
				break;	
			case 2323://课包使用者帮助
				svr = new Editor_PackageHelpQuerySvr();
				break;
			case 2325://课包概要
				svr = new Editor_ResPackageQuerySvr();
				break;
			case 2327://成绩答题分析
				svr = new ExamAnswerAnalyQuerySvr();
				break;
			case 2329://错题本
				svr = new WrongBookQuerySvr();
				break;
			case 2331://课包生词
				svr = new Editor_WordsQuerySvr();
				break;
			case 2333://优秀配音分享
				svr = new GoodVoiceShareSvr();
				break;
			case 2335://模考日志详情
				svr = new MocksLogDetailSvr();
				break;
			case 2337://课包模拟考
				svr = new Editor_ExamPaperSvr();
				break;	
			case 2339://课包模拟考配置
				svr = new Editor_ExamPaperSubSvr();
				break;	
			case 2343://课包模拟考列表
				// Code 2341 has no label between 2339 and 2343, so it receives the unknown-code
				// reply with apiCode 2342.
				svr = new Editor_ExamPaperList();
				break;	
			case 2345://试卷或答案查询
				svr = new ExamPaperOrAnswerQuerySvr();
				break;
			case 2347://报名附加信息更新
				svr = new SignupaddtionalinfoUpdateSvr();
				break;
			case 2349://配音版块
				svr = new DubbingFieldSectionSvr();
				break;
			case 2351://配音热门分类和每日一句
				svr = new DubbingHotAndEverydaySvr();
				break;
			case 2353://配音类型
				svr = new DubbingTypeSvr();
				break;
			case 2355://配音全网排行
				svr = new DubbingAllNetRankListSvr();
				break;
			case 2357://配音排行
				svr = new DubbingDubRankListSvr();
				break;
			case 2359://配音搜索
				svr = new DubbingSearchForMaterialSvr();
				break;
			case 2361://配音播放页
				svr = new DubbingDubByDubIdSvr();
				break;
			case 2363://配音人数统计
				svr = new DubbingPeopleCountSvr();
				break;
			case 2365://配音评论
				svr = new DubbingTheCriticsSvr();
				break;
			case 2367://添加播放次数或配音次数
				svr = new DubbingAddPlayOrDubCountSvr();
				break;
			case 2369://配音收藏
				svr = new DubbingDubFavoriteSvr();
				break;
			case 2371://我的配音删除
				svr = new DubbingDelsMyDubSvr();
				break;
			case 2373://上传配音
				svr = new DubbingUploadDubVoiceSvr();
				break;
			case 2375://提交评论
				svr = new DubbingAddCriticSvr();
				break;
			case 2377://我的配音操作
				svr = new DubbingMyDubOperateSvr();
				break;
			case 2379://我的收藏记录
				svr = new DubbingDubFavoriteListSvr();
				break;
			case 2381://配音支持
				svr = new DubbingSupportSvr();
				break;
			case 2383://作业配音
				svr = new DubbingAssignmentDubSvr();
				break;
			case 2385://作业配音视频列表
				svr = new DubbingAssignmentListDubSvr();
				break;
			case 2387://作业配音详情
				svr = new DubbingAssignmentDetailSvr();
				break;
			case 2389://删除作业配音
				svr = new DubbingDelDubAssignmentSvr();
				break;
			case 2391://报读添加班级
				svr = new RegisterAddClassSvr();
				break;
			case 2393://报读班级修改状态
				svr = new RegisterStateEditSvr();
				break;
			case 2395://休学
				svr = new LogoutStateSvr();
				break;
			case 2397://查询报读和休学的班级
				svr = new GetAllRegisterAndLogoutClassesSvr();
				break;
			case 2399://查询周月报班级统计数
				svr = new ClassesWeeklyAndMothlyReportSvr();
				break;
			case 2401://配音所有版块类型
				svr = new DubbingGetAllRegionTypeSvr();
				break;
			case 2403://试卷标签
				svr = new ExamPaperTagSvr();
				break;
			case 2405://试卷标签目录
				svr = new ExamPaperTagDirectorySvr();
				break;
			case 2407://试卷标签选择
				svr = new ExamPaperTagSelectsSvr();
				break;
			case 2409://试卷与标签的关系
				svr = new ExampaperAndTagRelativeSvr();
				break;
			case 2411://按标签查试卷
				svr = new ExamPaperTagForGetExamPapersSvr();
				break;
			case 2413://按类型查询试卷标签
				svr = new ExamPaperTagsForTypeSvr();
				break;
			case 2415://通过标签查询试卷
				svr = new ExamPapersGetByTagsSvr();
				break;
			case 2417://查询所有类型的标签
				svr = new ExamPaperGetTagsForAllTypeSvr();
				break;
			case 2419://大区数量
				svr = new AreaAmountSvr();
				break;
			case 2421://院校学生学习状态
				svr = new UnivStudentStudyStateSvr();
				break;
			case 2423://院校学校账户总数
				svr = new UnivSchoolAccountTotalSvr();
				break;
			case 2425://模拟考列表
				svr = new SouthExampaperListSvr();
				break;
			case 2427://模拟考分配
			    svr = new SouthExampaperAssignSvr();
				break;
			case 2429://模拟考检查
				svr = new SouthExampaperCheckSvr();
				break;
			case 2431://模拟考统计
			    svr = new SouthExampaperStatisticsSvr();
				break;
			case 2433://答题分析
				svr = new SouthAnswerAnalySvr();
				break;
			case 2435://课包版块页码
				svr = new Editor_LessonPartForPageSvr();
				break;
			case 2437://活动激活码
				svr = new SouthActivityCodeSvr();
				break;
			case 2439://课目树
				svr = new SouthLessonTreeSvr();
				break;
			case 2441://课堂生词
				svr = new WordOnClassRoomSvr();
				break;
			case 2443://课堂课目详情
				svr = new CsLessonBookDetailSvr();
				break;
			case 2445://学生所属班级
				svr = new StudentOwnClassesQuerySvr();
				break;
			case 2447://课目详情
				svr = new RubearsLessonDetailSvr();
				break;
			case 2449://生词作业
				// Codes 2449 and 2451 are the last two of the six codes excluded from
				// completedUserInfo.
				svr = new WordAssignmentSvr();
				break;
			case 2451://运营统计数据
				svr = new OperationStaticDataSvr();
				break;
			case 2453://平均周作业
				svr = new AverageWeekWorkSvr();
				break;
			case 2455://同步练习
				svr = new SynchronizedPracticeSvr();
				break;
			case 2457://同步练习分享
				svr = new SynchronousPracticeShareSvr();
				break;
			case 2459://作文库分享
				svr = new EssayBaseShareSvr();
				break;
			case 2461://全局静态内容查询
				svr = new GlobalStaticQuerySvr();
				break;
			case 2463://配音标签搜索
				svr = new DubbingSearchTagSvr();
				break;
			case 2465://按标签搜索配音视频
				svr = new DubbingSearchVideoStaticSvr();
				break;
			case 2467://学生端按标签搜索配音视频
				svr = new DubbingSearchVideoStaticForStudentViewSvr();
				break;
			case 2469://生词成绩
				svr = new WordAchivmentSvr();
				break;
			case 2471://周作业统计
				svr = new WeekWorkCountSvr();
				break;
			case 2473://班级学习检查
				svr = new WechatStudyCheckByClassSvr();
				break;
			case 2475://导出模考试题
				svr = new MockExportQuestionSvr();
				break;
			case 2477://句子自动换页
				svr = new Editor_SentenceAutoPageSvr();
				break;	
			case 2479://课本句子自动换页
				// Code 2479 is the highest label of the third block; codes 2481 to 3000 fall to
				// default.
				svr = new Editor_SentenceAutoPage_BookSvr();
				break;
			case 3001:
				// The 3001 to 3107 block holds Univ-prefixed display, statistics and query
				// services, mostly from univfunc, with a few from base, query and func, such as
				// 3089 RaceInspectQualSvr and 3107 ExaminationPlaceExportSvr. Codes 3001, 3007,
				// 3009, 3011 and 3015 mirror the display codes 2001, 2007, 2009, 2011 and 2015.
				svr = new UnivMainDisplaySvr();
				break;
			case 3007:
				svr = new UnivExamDisplaySvr();
				break;
			case 3009:
				svr = new UnivRaceDisplaySvr();
				break;
			case 3011:
				svr = new UnivHearDisplaySvr();
				break;
			case 3015:
				svr = new UnivUserInfoSvr();//用户信息
				break;
			case 3017:
				svr = new UnivOwnCateSvr();//院校所属分类
				break;
			case 3019:
				svr = new UnivOwnGoodsByCateSvr();//院校分类所属商品
				break;
			case 3021:
				svr = new UnivHotGoodsSvr();//院校最热商品
				break;
			case 3023:
				svr = new UnivEditPwdOrAvatarSvr();//院校修改密码和头像
				break;
			case 3025:
				svr = new UnivStudyStatCurveSvr();//院校学习统计曲线
				break;
			case 3027:
				svr = new UnivSingleArchStatSvr();//院校个人成绩统计
				break;
			case 3029:
				svr = new UnivTimeAxisQuerySvr();//院校时间轴
				break;
			case 3031:
				svr = new UnivPrivateVoiceSvr();//院校录音
				break;
			case 3033:
				svr = new UnivStudyShareSvr();//院校学习分享
				break;
			case 3035:
				svr = new UnivGoodsByCateSvr();//院校分类下商品
				break;
			case 3037:
				svr = new UnivClassRoomSvr();//课堂信息
				break;
			case 3039:
				svr = new UnivRaceShareSvr();//院校赛事分享
				break;
			case 3041:
				svr = new UnivRaceRankBoardSvr();//院校赛事排行
				break;
			case 3043:
				svr = new UnivRaceStatByTimeSvr();//院校赛事按时间统计
				break;
			case 3045:
				svr = new UnivRaceStatSvr();//院校赛事统计
				break;
			case 3047:
				svr = new CheckUnivRaceValidSvr();//院校赛事有效性检查
				break;
			case 3049:
				svr = new PrivateUnivRaceVoiceSvr();//院校赛事录音
				break;
			case 3051:
				svr = new UnivSuperHerosSvr();//院校英雄榜
				break;
			case 3053:
				svr = new UnivStudyStatByClassSvr();//院校学习统计
				break;
			case 3055:
				svr = new UnivListHelpSvr();//院校使用帮助
				break;
			case 3057:
				svr = new UnivAuditInfoSvr();//院校审核信息
				break;
			case 3059:
				svr = new UnivStudyCheckByClassSvr();//院校学习检查
				break;
			case 3061:
				svr = new UnivExamPaperQuerySvr();
				break;
			case 3063:
				svr = new UnivHearPaperQuerySvr();
				break;
			case 3065:
				svr = new UnivStudyClassSvr();
				break;
			case 3067:
				svr = new UnivLessonAssignmentIsFinishSvr();//院校课目作业是否完成
				break;
			case 3069:
				svr = new UnivIsFinishExamSvr();//是否完成口语模考作业
				break;
			case 3071:
				svr = new UnivIsFinishHearExamSvr();//是否完成听力模考作业
				break;
			case 3073:
				svr = new UnivAccountCountDetailSvr();//院校账户统计详情
				break;
			case 3075:
				svr = new UnivPreviousAssignQuerySvr();//院校往期作业
				break;
			case 3077:
				svr = new NewUnivExamQuerySvr();
				break;
			case 3079:
				svr = new UnivMessageQuerySvr();
				break;
			case 3081:
				svr = new UnivRequentlyGoodsSvr();
				break;
			case 3083:
				svr = new UnivExamListSvr();
				break;
			case 3085:
				svr = new UnivClassmatesInfoSvr();
				break;
			case 3087:
				svr = new UnivStudyStatForExcelSvr();
				break;
			case 3089:
				svr = new RaceInspectQualSvr();
				break;
			case 3091:
				svr = new QTUnivRaceImportSvr();
				break;
			case 3093:
				svr = new QTUnivRaceSvr();
				break;
			case 3095:
				svr = new QTUnivRaceUsersSvr();
				break;
			case 3097:
			    svr = new UnivStudentSelectSvr();
			    break;
			case 3099:
				svr = new QTUnivCheckUserSvr();
				break;
			case 3107:
				// Code 3107 is the highest label in the switch. Codes 3101, 3103 and 3105, between
				// it and 3099, have no case.
				svr = new ExaminationPlaceExportSvr();
				break;
			// An unknown code leaves svr null, which the check below turns into
			// getErrorApiCodeResponse's reply rather than an exception. Example: apiCode 4 has no
			// case, so the client receives errorCode 1 with apiCode 5.
			default:
				break;
			}

			if (svr != null) {
				// init receives the channel and the whole packet, apiCode included, before process
				// runs. This method always calls them in that order on the same fresh instance.
				svr.init(channel, packet);
				// process returns the complete reply object. It is written as returned, and a null
				// result means no reply is sent.
				msg = svr.process();
				// these api codes do not refresh the user info
				if(apiCode != 1
						&& apiCode != 1129
						&& apiCode != 7
						&& apiCode != 13
						&& apiCode != 2449
						&& apiCode != 2451
						){
					// Runs after process, with the apiCode, for every code except the six listed.
					// An exception thrown here lands in the outer catch and replaces the msg that
					// process already computed with the server-error reply. Example: apiCode 2017
					// runs StudentQuerySvr.process and then completedUserInfo(2017); apiCode 2449
					// stops after process.
					svr.completedUserInfo(apiCode);
				}
			} else {
				// Building this reply can throw only JSONException. If it did, the outer catch
				// would send the server-error reply instead.
				msg = getErrorApiCodeResponse(apiCode);
			}
		} catch (Exception e) {
			// The exception is logged together with its stack trace, and a generic reply takes the
			// place of any result. The channel stays open for further requests.
			log.info(e.getMessage());
			log.error("login server error", e);
			msg = returnErrorMsg();
		}
		
		// msg is null only when process returned null; the unknown-code branch and the catch
		// always set it.
		if (msg != null){
			String str = msg.toString();
			str = str + "$_";
			// Same copy, write and flush sequence as the other reply paths, so every reply leaves
			// this class in one form.
			ByteBuf buf = Unpooled.copiedBuffer(str.getBytes());
			channel.write(buf);
			channel.flush();
			
			// Checked only after the reply has been queued and flushed, so a code 10 request
			// always has its reply sent first. No case label is 10, so a packet with code 10
			// reaches this point carrying the unknown-code reply with apiCode 11.
			if(apiCode == 10){
				channel.close();
			}
		}
	}
	
	/**
	 * Reply for a code with no case. It echoes the request code plus one as apiCode, for example
	 * 2341 becomes 2342, and sets errorCode 1 with a Chinese errorText saying the apiCode is
	 * wrong. The addition wraps only at Integer.MAX_VALUE, which would become Integer.MIN_VALUE.
	 */
	private JSONObject getErrorApiCodeResponse(int apiCode) throws JSONException{
		JSONObject response = new JSONObject();
		response.put("errorCode", 1);
		response.put("errorText", "apiCode错误！");
		response.put("apiCode", apiCode + 1);
		
		return response;
	}
	
	/**
	 * Reached through the ISessionDisconnectHandler interface, not from any channel event in this
	 * class. It forwards the session to the listener when one was given. Nothing else needs
	 * clearing because this handler keeps no per-session state.
	 */
	@Override
	public void onSessionDisconnect(ISession session) {
			if (listener != null) {
				listener.onDisconnect(session);
			}
	}
	
	/**
	 * Generic server-error reply, used whenever the try block in onPacket throws. It reuses
	 * apiCode 15, the code also used for the code 3 refusal, and sets errorCode
	 * ErrorCode.RESPONSE_ERROR with Chinese title and content texts saying a server error
	 * occurred.
	 */
	private JSONObject returnErrorMsg() {
		JSONObject response = new JSONObject();
		try {
			response.put("apiCode", 15);
			response.put("errorCode", ErrorCode.RESPONSE_ERROR);
			response.put("title", "服务器错误");
			response.put("content", "服务器出错，请联系相关人员");
		} catch (JSONException e) {
			// A failing put is only logged. The object filled so far is still returned and sent,
			// so such a reply could lack the fields after the failing one.
			log.info(e.getMessage());
			log.error(e.getMessage());
		}
		return response;
	}
}
