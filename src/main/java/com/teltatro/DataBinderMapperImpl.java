package com.teltatro;

import androidx.databinding.DataBinderMapper;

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
}
