-- Game database schema (MariaDB, utf8mb4). One table per DB-backed bean in game.data.bean:
-- columns = public fields in order, types from @Types/@Size, primary key from @PrimaryKey.
SET NAMES utf8mb4;

CREATE TABLE H_count (
  `id` int NOT NULL DEFAULT 0 COMMENT '唯一id',
  `goodsType` tinyint NOT NULL DEFAULT 0 COMMENT '物品1 英雄2 装备',
  `goodsId` int NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0 COMMENT '总次数',
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE H_dice (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0 COMMENT '用户id',
  `betType` tinyint NOT NULL DEFAULT 0 COMMENT '哪个场次',
  `typeValue` tinyint NOT NULL DEFAULT 0 COMMENT '场次类型',
  `betRmb` int NOT NULL DEFAULT 0 COMMENT '押注金额',
  `resultValue` smallint NOT NULL DEFAULT 0,
  `returnRmb` int NOT NULL DEFAULT 0 COMMENT '返回奖励',
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE H_map_die (
  `id` int NOT NULL DEFAULT 0 COMMENT '唯一id',
  `userId` int NOT NULL DEFAULT 0 COMMENT '用户id',
  `mapId` smallint NOT NULL DEFAULT 0 COMMENT '副本id',
  `sum` int NOT NULL DEFAULT 0 COMMENT '总次数',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE H_module_prop_use (
  `id` int NOT NULL DEFAULT 0 COMMENT '唯一id',
  `userId` int NOT NULL DEFAULT 0 COMMENT '用户id',
  `moduleType` smallint NOT NULL DEFAULT 0 COMMENT '模块类型',
  `propId` smallint NOT NULL DEFAULT 0 COMMENT '道具id',
  `sum` int NOT NULL DEFAULT 0 COMMENT '总次数',
  `useCount` int NOT NULL DEFAULT 0 COMMENT '剩余使用次数',
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE H_online (
  `time` int NOT NULL DEFAULT 0,
  `onlineSum` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`time`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE H_store_sell (
  `id` int NOT NULL DEFAULT 0,
  `storeId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_achievement (
  `achievementId` smallint NOT NULL DEFAULT 0 COMMENT '成就ID',
  `type` tinyint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '' COMMENT '称号',
  `pic` smallint NOT NULL DEFAULT 0 COMMENT '图标',
  `targetType` tinyint NOT NULL DEFAULT 0 COMMENT '奖励类型',
  `targetSum` int NOT NULL DEFAULT 0 COMMENT '完成今数量',
  `getAchievement` tinyint NOT NULL DEFAULT 0 COMMENT '是否需要获得',
  `info` varchar(255) NOT NULL DEFAULT '' COMMENT '描述',
  PRIMARY KEY (`achievementId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_activity (
  `activityId` tinyint NOT NULL DEFAULT 0,
  `name` varchar(255) NOT NULL DEFAULT '',
  `mapType` tinyint NOT NULL DEFAULT 0 COMMENT '1大C 2BOSS',
  `startTime` int NOT NULL DEFAULT 0 COMMENT '##:##:##',
  `endTime` int NOT NULL DEFAULT 0,
  `sendNoticeTime1` int NOT NULL DEFAULT 0 COMMENT '第一次公告时间',
  `sendNoticeTime2` int NOT NULL DEFAULT 0 COMMENT '第二次公告时间',
  `needLv` tinyint NOT NULL DEFAULT 0 COMMENT '需要等级',
  `propId1` smallint NOT NULL DEFAULT 0 COMMENT '奖励道具',
  `propId2` smallint NOT NULL DEFAULT 0,
  `propId3` smallint NOT NULL DEFAULT 0,
  `propId4` smallint NOT NULL DEFAULT 0,
  `info` text NOT NULL,
  PRIMARY KEY (`activityId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_activity2 (
  `activityId` smallint NOT NULL DEFAULT 0,
  `name` varchar(200) NOT NULL DEFAULT '',
  `startTime` int NOT NULL DEFAULT 0,
  `endTime` int NOT NULL DEFAULT 0,
  `event` tinyint NOT NULL DEFAULT 0 COMMENT '-1:其他 0:一直开启（冲等级 冲官职等） 1:更新后开启（设定开始时间，结束时间，活动结束后恢复灰色但依然可以领取，并留有领奖结束时间） 2:定时开启（设定startTime同时根据绝对时间判断状态） 3:定时活动（循环到了时间再激活功能，同时设定有绝对开始于结束时间）',
  `sn` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '1:等级达到指定等级可获得',
  `rewardEndTime` int NOT NULL DEFAULT 0,
  `info` varchar(1000) NOT NULL DEFAULT '',
  PRIMARY KEY (`activityId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_activity2_reward (
  `rewardId` int NOT NULL DEFAULT 0,
  `activityId` smallint NOT NULL DEFAULT 0,
  `conditionType1` tinyint NOT NULL DEFAULT 0 COMMENT '条件类型1',
  `targetId1` smallint NOT NULL DEFAULT 0 COMMENT '目标ID1',
  `targetSum1` int NOT NULL DEFAULT 0 COMMENT '目标数量1',
  `conditionType2` tinyint NOT NULL DEFAULT 0 COMMENT '条件类型2',
  `targetId2` smallint NOT NULL DEFAULT 0 COMMENT '目标ID2',
  `targetSum2` int NOT NULL DEFAULT 0 COMMENT '目标数量2',
  `isCurDayGet` tinyint NOT NULL DEFAULT 0 COMMENT '当天只能获取一次',
  `propId1` smallint NOT NULL DEFAULT 0 COMMENT '勋章ID',
  `sum1` int NOT NULL DEFAULT 0 COMMENT '勋章数量',
  `propId2` smallint NOT NULL DEFAULT 0 COMMENT '勋章ID',
  `sum2` int NOT NULL DEFAULT 0 COMMENT '勋章数量',
  `propId3` smallint NOT NULL DEFAULT 0 COMMENT '勋章ID',
  `sum3` int NOT NULL DEFAULT 0 COMMENT '勋章数量',
  `equipId` smallint NOT NULL DEFAULT 0 COMMENT '装备ID',
  `info` varchar(128) NOT NULL DEFAULT '' COMMENT '描述',
  PRIMARY KEY (`rewardId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_annotation (
  `id` int NOT NULL DEFAULT 0,
  `annotation` text NOT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_arena (
  `arenaLv` tinyint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `pic` tinyint NOT NULL DEFAULT 0,
  `pic2` tinyint NOT NULL DEFAULT 0,
  `arenaExp` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`arenaLv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_arena_npc (
  `userId` int NOT NULL DEFAULT 0,
  `ranking` int NOT NULL DEFAULT 0,
  `nickname` varchar(20) NOT NULL DEFAULT '',
  `careerId` tinyint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `battleValue` int NOT NULL DEFAULT 0,
  `atk` smallint NOT NULL DEFAULT 0,
  `def` smallint NOT NULL DEFAULT 0,
  `hp` int NOT NULL DEFAULT 0,
  `dodge` smallint NOT NULL DEFAULT 0,
  `mp` smallint NOT NULL DEFAULT 0,
  `hit` smallint NOT NULL DEFAULT 0,
  `crit` smallint NOT NULL DEFAULT 0,
  `mercId` tinyint NOT NULL DEFAULT 0,
  `fashionId` smallint NOT NULL DEFAULT 0,
  `wingId` smallint NOT NULL DEFAULT 0,
  `titleId` smallint NOT NULL DEFAULT 0,
  `weaponQuality` tinyint NOT NULL DEFAULT 0,
  `clothesQuality` tinyint NOT NULL DEFAULT 0,
  `skill1` smallint NOT NULL DEFAULT 0,
  `skill2` smallint NOT NULL DEFAULT 0,
  `skill3` smallint NOT NULL DEFAULT 0,
  `skill4` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`userId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_arena_reward_day (
  `minRank` smallint NOT NULL DEFAULT 0,
  `maxRank` smallint NOT NULL DEFAULT 0,
  `rewardGold` int NOT NULL DEFAULT 0,
  `rewardSoul` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`minRank`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_arena_reward_week (
  `arenaLv` tinyint NOT NULL DEFAULT 0,
  `rewardGold` int NOT NULL DEFAULT 0,
  `rewardSoul` int NOT NULL DEFAULT 0,
  `rewardPropId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`arenaLv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_barrier (
  `id` smallint NOT NULL DEFAULT 0,
  `mapId` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `hit` tinyint NOT NULL DEFAULT 0,
  `x` smallint NOT NULL DEFAULT 0,
  `y` smallint NOT NULL DEFAULT 0,
  `width` smallint NOT NULL DEFAULT 0,
  `height` smallint NOT NULL DEFAULT 0,
  `dropId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_battle_value (
  `attribType` tinyint NOT NULL DEFAULT 0,
  `battleValue` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`attribType`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_boss_rank (
  `rank` tinyint NOT NULL DEFAULT 0,
  `rewardGold` int NOT NULL DEFAULT 0,
  `rewardPropId` smallint NOT NULL DEFAULT 0,
  `rewardPropSum` smallint NOT NULL DEFAULT 0,
  `mailId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`rank`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_box_pool (
  `poolId` smallint NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  `randomValue` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`poolId`,`propId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_career (
  `careerId` tinyint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `atk` smallint NOT NULL DEFAULT 0,
  `def` smallint NOT NULL DEFAULT 0,
  `hp` int NOT NULL DEFAULT 0,
  `dodge` smallint NOT NULL DEFAULT 0,
  `mp` smallint NOT NULL DEFAULT 0,
  `hit` smallint NOT NULL DEFAULT 0,
  `crit` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`careerId`,`lv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_career_info (
  `careerId` tinyint NOT NULL DEFAULT 0,
  `weaponName` varchar(20) NOT NULL DEFAULT '',
  `featureInfo` varchar(128) NOT NULL DEFAULT '',
  `selectMusicId` smallint NOT NULL DEFAULT 0,
  `attackMusicId1` smallint NOT NULL DEFAULT 0,
  `attackMusicId2` smallint NOT NULL DEFAULT 0,
  `attackMusicId3` smallint NOT NULL DEFAULT 0,
  `blowMusicId` smallint NOT NULL DEFAULT 0,
  `dieMusicId` smallint NOT NULL DEFAULT 0,
  `wait` tinyint NOT NULL DEFAULT 0,
  `attck` tinyint NOT NULL DEFAULT 0,
  `move` tinyint NOT NULL DEFAULT 0,
  `height` smallint NOT NULL DEFAULT 0,
  `hand` tinyint NOT NULL DEFAULT 0,
  `harm` tinyint NOT NULL DEFAULT 0,
  `range` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`careerId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_checkin (
  `checkinId` tinyint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `propId1` smallint NOT NULL DEFAULT 0,
  `sum1` int NOT NULL DEFAULT 0,
  `propId2` smallint NOT NULL DEFAULT 0,
  `sum2` int NOT NULL DEFAULT 0,
  `propId3` smallint NOT NULL DEFAULT 0,
  `sum3` int NOT NULL DEFAULT 0,
  `propId4` smallint NOT NULL DEFAULT 0,
  `sum4` int NOT NULL DEFAULT 0,
  `propId5` smallint NOT NULL DEFAULT 0,
  `sum5` int NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`checkinId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='签到';

CREATE TABLE S_const (
  `type` int NOT NULL DEFAULT 0,
  `value` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='数值常量';

CREATE TABLE S_const_str (
  `type` tinyint NOT NULL DEFAULT 0,
  `id` tinyint NOT NULL DEFAULT 0,
  `str` varchar(50) NOT NULL DEFAULT '',
  PRIMARY KEY (`type`,`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='常量字符串';

CREATE TABLE S_convoy (
  `convoyId` tinyint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `rewardGold` int NOT NULL DEFAULT 0,
  `rewardPropId` smallint NOT NULL DEFAULT 0,
  `rewardPropSum` tinyint NOT NULL DEFAULT 0,
  `mailId` smallint NOT NULL DEFAULT 0,
  `needVipLv` tinyint NOT NULL DEFAULT 0,
  `useRmb` smallint NOT NULL DEFAULT 0,
  `randomValue` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`convoyId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='押镖数据';

CREATE TABLE S_convoy_rank (
  `rankId` tinyint NOT NULL DEFAULT 0,
  `rewardGold` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`rankId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='护镖排名奖励数据';

CREATE TABLE S_equip (
  `equipId` smallint NOT NULL DEFAULT 0,
  `equipName` varchar(50) NOT NULL DEFAULT '',
  `careerId` tinyint NOT NULL DEFAULT 0,
  `quality` tinyint NOT NULL DEFAULT 0,
  `weaponType` tinyint NOT NULL DEFAULT 0,
  `partType` tinyint NOT NULL DEFAULT 0,
  `attribType` tinyint NOT NULL DEFAULT 0,
  `attribValue` smallint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `maxUpgradeLv` tinyint NOT NULL DEFAULT 0,
  `upEquipId` smallint NOT NULL DEFAULT 0,
  `upUsePropId1` smallint NOT NULL DEFAULT 0,
  `upUsePropSum1` smallint NOT NULL DEFAULT 0,
  `upUsePropId2` smallint NOT NULL DEFAULT 0,
  `upUsePropSum2` smallint NOT NULL DEFAULT 0,
  `upUsePropId3` smallint NOT NULL DEFAULT 0,
  `upUsePropSum3` smallint NOT NULL DEFAULT 0,
  `refineUseGold` int NOT NULL DEFAULT 0,
  `refinePropId` int NOT NULL DEFAULT 0,
  `refinePropSum` int NOT NULL DEFAULT 0,
  `exchangeUsePropId1` smallint NOT NULL DEFAULT 0,
  `exchangeUsePropSum1` smallint NOT NULL DEFAULT 0,
  `exchangeUsePropId2` smallint NOT NULL DEFAULT 0,
  `exchangeUsePropSum2` smallint NOT NULL DEFAULT 0,
  `exchangeUseGold` int NOT NULL DEFAULT 0,
  `sellGold` int NOT NULL DEFAULT 0,
  `resolveSum` smallint NOT NULL DEFAULT 0,
  `resolveSum2` tinyint NOT NULL DEFAULT 0,
  `suitId` tinyint NOT NULL DEFAULT 0,
  `outputInfoId` smallint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`equipId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='消耗';

CREATE TABLE S_equip_refine (
  `quality` tinyint NOT NULL DEFAULT 0,
  `attribType` tinyint NOT NULL DEFAULT 0,
  `min` smallint NOT NULL DEFAULT 0,
  `max` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`quality`,`attribType`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='装备洗练属性';

CREATE TABLE S_equip_socket (
  `quality` tinyint NOT NULL DEFAULT 0,
  `minSocketType` tinyint NOT NULL DEFAULT 0,
  `maxSocketType` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`quality`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='装备可镶嵌水晶类型范围';

CREATE TABLE S_equip_suit (
  `suitId` tinyint NOT NULL DEFAULT 0,
  `attribType1` tinyint NOT NULL DEFAULT 0,
  `attribValue1` smallint NOT NULL DEFAULT 0,
  `attribType2` tinyint NOT NULL DEFAULT 0,
  `attribValue2` smallint NOT NULL DEFAULT 0,
  `attribType3` tinyint NOT NULL DEFAULT 0,
  `attribValue3` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`suitId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='装备套装属性数据';

CREATE TABLE S_equip_upgrade (
  `partType` tinyint NOT NULL DEFAULT 0,
  `quality` tinyint NOT NULL DEFAULT 0,
  `attribFactor` smallint NOT NULL DEFAULT 0,
  `useGoldFactor` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`partType`,`quality`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='强化属性参数';

CREATE TABLE S_fashion (
  `fashionId` smallint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `type` tinyint NOT NULL DEFAULT 0,
  `quality` tinyint NOT NULL DEFAULT 0,
  `maxUpgradeLv` tinyint NOT NULL DEFAULT 0,
  `addAtk` smallint NOT NULL DEFAULT 0,
  `addDef` smallint NOT NULL DEFAULT 0,
  `addHp` smallint NOT NULL DEFAULT 0,
  `addDodge` smallint NOT NULL DEFAULT 0,
  `addMp` smallint NOT NULL DEFAULT 0,
  `addHit` smallint NOT NULL DEFAULT 0,
  `addCrit` smallint NOT NULL DEFAULT 0,
  `suitId` tinyint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`fashionId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_fashion_suit (
  `suitId` tinyint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `addAtk` smallint NOT NULL DEFAULT 0,
  `addDef` smallint NOT NULL DEFAULT 0,
  `addHp` smallint NOT NULL DEFAULT 0,
  `addDodge` smallint NOT NULL DEFAULT 0,
  `addMp` smallint NOT NULL DEFAULT 0,
  `addHit` smallint NOT NULL DEFAULT 0,
  `addCrit` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`suitId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_fashion_upgrade (
  `fashionId` smallint NOT NULL DEFAULT 0,
  `upgradeLv` tinyint NOT NULL DEFAULT 0,
  `addAtk` smallint NOT NULL DEFAULT 0,
  `addDef` smallint NOT NULL DEFAULT 0,
  `addHp` smallint NOT NULL DEFAULT 0,
  `addDodge` smallint NOT NULL DEFAULT 0,
  `addMp` smallint NOT NULL DEFAULT 0,
  `addHit` smallint NOT NULL DEFAULT 0,
  `addCrit` smallint NOT NULL DEFAULT 0,
  `useGold` int NOT NULL DEFAULT 0,
  `usePropId` smallint NOT NULL DEFAULT 0,
  `usePropSum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`fashionId`,`upgradeLv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_function (
  `functionId` tinyint NOT NULL DEFAULT 0,
  `areaType` tinyint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `value` smallint NOT NULL DEFAULT 0,
  `connectionId` tinyint NOT NULL DEFAULT 0,
  `sn` tinyint NOT NULL DEFAULT 0,
  `isDelete` tinyint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`functionId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_fund (
  `id` tinyint NOT NULL DEFAULT 0,
  `useRmb` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `returnSum` tinyint NOT NULL DEFAULT 0,
  `returnRmb` smallint NOT NULL DEFAULT 0,
  `returnPercent` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_gem_effect (
  `gemId` int NOT NULL DEFAULT 0,
  `vaule1` int NOT NULL DEFAULT 0,
  `vaule2` int NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`gemId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_gem_synthetic (
  `syntheticId` tinyint NOT NULL DEFAULT 0,
  `quality` tinyint NOT NULL DEFAULT 0,
  `propType` tinyint NOT NULL DEFAULT 0,
  `gemType` tinyint NOT NULL DEFAULT 0,
  `resolvePropId` smallint NOT NULL DEFAULT 0,
  `resolveSum` tinyint NOT NULL DEFAULT 0,
  `useGemQuality` tinyint NOT NULL DEFAULT 0,
  `usePropType` tinyint NOT NULL DEFAULT 0,
  `useGemType` tinyint NOT NULL DEFAULT 0,
  `usePropId` smallint NOT NULL DEFAULT 0,
  `useSum` smallint NOT NULL DEFAULT 0,
  `refineUseGold` int NOT NULL DEFAULT 0,
  `refineUsePropId` smallint NOT NULL DEFAULT 0,
  `refineUseSum` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`syntheticId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_ghost_invade (
  `id` int NOT NULL DEFAULT 0,
  `mapId` smallint NOT NULL DEFAULT 0,
  `needLv` tinyint NOT NULL DEFAULT 0,
  `propId1` smallint NOT NULL DEFAULT 0,
  `propSum1` int NOT NULL DEFAULT 0,
  `propId2` smallint NOT NULL DEFAULT 0,
  `propSum2` int NOT NULL DEFAULT 0,
  `propId3` smallint NOT NULL DEFAULT 0,
  `propSum3` int NOT NULL DEFAULT 0,
  `propId4` smallint NOT NULL DEFAULT 0,
  `propSum4` int NOT NULL DEFAULT 0,
  `propId5` smallint NOT NULL DEFAULT 0,
  `propSum5` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_ghost_invade_reward (
  `value` tinyint NOT NULL DEFAULT 0,
  `mailId` smallint NOT NULL DEFAULT 0,
  `percent` tinyint NOT NULL DEFAULT 0,
  `copyPercent` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`value`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_gift_bag (
  `id` int NOT NULL DEFAULT 0,
  `bagId` smallint NOT NULL DEFAULT 0,
  `targetType` tinyint NOT NULL DEFAULT 0,
  `targetId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_give_flower (
  `giveId` smallint NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`giveId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_godhood (
  `godId` tinyint NOT NULL DEFAULT 0,
  `godName` varchar(20) NOT NULL DEFAULT '',
  `needLv` tinyint NOT NULL DEFAULT 0,
  `info` text NOT NULL,
  PRIMARY KEY (`godId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_godhood_pray (
  `prayId` smallint NOT NULL DEFAULT 0,
  `pic` smallint NOT NULL DEFAULT 0,
  `godId` tinyint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `targetId` smallint NOT NULL DEFAULT 0,
  `targetValue` smallint NOT NULL DEFAULT 0,
  `useGodhood` int NOT NULL DEFAULT 0,
  `useGold` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`prayId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_grow_fund (
  `growFundId` tinyint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `typeValue` smallint NOT NULL DEFAULT 0,
  `rewardEquipId` smallint NOT NULL DEFAULT 0,
  `rewardRmb` int NOT NULL DEFAULT 0,
  `rewardGlod` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`growFundId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_guide (
  `guideId` tinyint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`guideId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_kindly_reminder (
  `id` tinyint NOT NULL DEFAULT 0,
  `content` text NOT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_king_war_guess (
  `id` int NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_king_war_rank (
  `ranking` tinyint NOT NULL DEFAULT 0,
  `rewardPropId1` smallint NOT NULL DEFAULT 0,
  `sum1` int NOT NULL DEFAULT 0,
  `rewardPropId2` smallint NOT NULL DEFAULT 0,
  `sum2` int NOT NULL DEFAULT 0,
  `rewardPropId3` smallint NOT NULL DEFAULT 0,
  `sum3` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`ranking`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_liveness (
  `type` tinyint NOT NULL DEFAULT 0,
  `pic` tinyint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `maxFinishSum` tinyint NOT NULL DEFAULT 0,
  `addLiveness` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_liveness_reward (
  `livenessId` tinyint NOT NULL DEFAULT 0,
  `livenessValue` smallint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `propId1` smallint NOT NULL DEFAULT 0,
  `sum1` int NOT NULL DEFAULT 0,
  `propId2` smallint NOT NULL DEFAULT 0,
  `sum2` int NOT NULL DEFAULT 0,
  `propId3` smallint NOT NULL DEFAULT 0,
  `sum3` int NOT NULL DEFAULT 0,
  `propId4` smallint NOT NULL DEFAULT 0,
  `sum4` int NOT NULL DEFAULT 0,
  `propId5` smallint NOT NULL DEFAULT 0,
  `sum5` int NOT NULL DEFAULT 0,
  `info` varchar(225) NOT NULL DEFAULT '',
  PRIMARY KEY (`livenessId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_login_reward (
  `loginId` tinyint NOT NULL DEFAULT 0,
  `propId1` smallint NOT NULL DEFAULT 0,
  `sum1` int NOT NULL DEFAULT 0,
  `propId2` smallint NOT NULL DEFAULT 0,
  `sum2` int NOT NULL DEFAULT 0,
  `propId3` smallint NOT NULL DEFAULT 0,
  `sum3` int NOT NULL DEFAULT 0,
  `propId4` smallint NOT NULL DEFAULT 0,
  `sum4` int NOT NULL DEFAULT 0,
  `fashionId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`loginId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_lv (
  `lv` tinyint NOT NULL DEFAULT 0 COMMENT '角色等级',
  `needExp` int NOT NULL DEFAULT 0 COMMENT '升到该等级需要的经验',
  `mercNeedExp` int NOT NULL DEFAULT 0 COMMENT '升到该等级雇佣兵需要的经验',
  `standardValue` int NOT NULL DEFAULT 0 COMMENT '该等级推荐战斗力',
  `getSoul` int NOT NULL DEFAULT 0 COMMENT '杀怪击杀获取魂魄上限',
  `arenaGetExp` int NOT NULL DEFAULT 0 COMMENT '竞技场奖励经验',
  `arenaGetGold` int NOT NULL DEFAULT 0 COMMENT '竞技场奖励奖励金币',
  `equipValue` int NOT NULL DEFAULT 0 COMMENT '装备强化',
  `skillValue` int NOT NULL DEFAULT 0 COMMENT '技能强化',
  `mercValue` int NOT NULL DEFAULT 0 COMMENT '雇佣兵强化',
  `godhoodValue` int NOT NULL DEFAULT 0 COMMENT '神格强化',
  `fashionValue` int NOT NULL DEFAULT 0 COMMENT '时装强化',
  PRIMARY KEY (`lv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_lv_reward (
  `lvId` tinyint NOT NULL DEFAULT 0 COMMENT '等级ID',
  `lv` tinyint NOT NULL DEFAULT 0 COMMENT '达到该等级领取',
  `rewardType` tinyint NOT NULL DEFAULT 0 COMMENT '奖励类型',
  `rewardId` smallint NOT NULL DEFAULT 0 COMMENT '道具ID',
  `rewardSum` int NOT NULL DEFAULT 0 COMMENT '道具数量',
  PRIMARY KEY (`lv`,`rewardType`,`rewardId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_mail (
  `mailId` int NOT NULL DEFAULT 0 COMMENT '邮件ID',
  `title` varchar(128) NOT NULL DEFAULT '' COMMENT '邮件标题',
  `content` varchar(255) NOT NULL DEFAULT '' COMMENT '邮件内容',
  PRIMARY KEY (`mailId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_mail_attachment (
  `attachmentId` smallint NOT NULL DEFAULT 0 COMMENT '附件ID',
  `propId` smallint NOT NULL DEFAULT 0 COMMENT '道具ID',
  `sum` int NOT NULL DEFAULT 0 COMMENT '道具数量',
  PRIMARY KEY (`propId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_map (
  `mapId` smallint NOT NULL DEFAULT 0 COMMENT '地图ID',
  `pic` tinyint NOT NULL DEFAULT 0 COMMENT '大图',
  `pic1` tinyint NOT NULL DEFAULT 0 COMMENT '小图',
  `pic2` tinyint NOT NULL DEFAULT 0 COMMENT '怪物站位图',
  `minMoveArea` smallint NOT NULL DEFAULT 0 COMMENT '怪最小出现区域',
  `maxMoveArea` smallint NOT NULL DEFAULT 0 COMMENT '怪最大出现区域',
  `monsterFormId` smallint NOT NULL DEFAULT 0 COMMENT '怪物阵型ID',
  `monsterTeamId` smallint NOT NULL DEFAULT 0 COMMENT '怪物组合ID',
  PRIMARY KEY (`mapId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_map_drop_pool (
  `id` int NOT NULL DEFAULT 0 COMMENT '掉落ID',
  `mapId` smallint NOT NULL DEFAULT 0 COMMENT '地图ID',
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '掉落类型',
  `targetType` tinyint NOT NULL DEFAULT 0 COMMENT '物品类型',
  `targetId` smallint NOT NULL DEFAULT 0 COMMENT '物品ID',
  `targetSum` int NOT NULL DEFAULT 0 COMMENT '物品数量或等级',
  `randomValue` int NOT NULL DEFAULT 0 COMMENT '概率',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_map_first_drop (
  `dropId` smallint NOT NULL DEFAULT 0 COMMENT '首杀掉落ID',
  `propId` smallint NOT NULL DEFAULT 0 COMMENT '道具ID',
  `sum` int NOT NULL DEFAULT 0 COMMENT '道具数量',
  PRIMARY KEY (`dropId`,`propId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_map_info (
  `mapId` smallint NOT NULL DEFAULT 0 COMMENT '地图ID',
  `mapName` varchar(50) NOT NULL DEFAULT '' COMMENT '地图名',
  `pic` smallint NOT NULL DEFAULT 0 COMMENT '图标ID',
  `mapType` tinyint NOT NULL DEFAULT 0 COMMENT '地图类型',
  `needLv` tinyint NOT NULL DEFAULT 0 COMMENT '需求等级',
  `maxLv` tinyint NOT NULL DEFAULT 0 COMMENT '最高等级',
  `music` tinyint NOT NULL DEFAULT 0 COMMENT '战斗音乐',
  `dropGodhood` int NOT NULL DEFAULT 0 COMMENT '掉落神格点',
  `dropGold` int NOT NULL DEFAULT 0 COMMENT '掉落金币',
  `dropExp` int NOT NULL DEFAULT 0 COMMENT '掉落经验',
  `showGoodsType1` tinyint NOT NULL DEFAULT 0 COMMENT '展示物品类型',
  `goodsId1` smallint NOT NULL DEFAULT 0 COMMENT '展示物品ID',
  `showGoodsType2` tinyint NOT NULL DEFAULT 0 COMMENT '展示物品类型',
  `goodsId2` smallint NOT NULL DEFAULT 0 COMMENT '展示物品ID',
  `firstDropId` smallint NOT NULL DEFAULT 0 COMMENT '首杀掉落ID',
  PRIMARY KEY (`mapId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_map_jump (
  `mapId` smallint NOT NULL DEFAULT 0 COMMENT '地图ID',
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '方向',
  `x` smallint NOT NULL DEFAULT 0 COMMENT 'x坐标',
  `y` smallint NOT NULL DEFAULT 0 COMMENT 'y坐标',
  PRIMARY KEY (`mapId`,`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_merc (
  `mercId` tinyint NOT NULL DEFAULT 0 COMMENT '雇佣兵ID',
  `name` varchar(20) NOT NULL DEFAULT '' COMMENT '名字',
  `quality` tinyint NOT NULL DEFAULT 0 COMMENT '品质',
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '雇佣兵类型',
  `useGold` int NOT NULL DEFAULT 0 COMMENT '使用金币',
  `useSoul` int NOT NULL DEFAULT 0 COMMENT '使用雄魂',
  `needPassChapter` tinyint NOT NULL DEFAULT 0 COMMENT '需求通关章ID',
  `usePropId` smallint NOT NULL DEFAULT 0 COMMENT '使用道具ID',
  `info` varchar(255) NOT NULL DEFAULT '' COMMENT '信息',
  PRIMARY KEY (`mercId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_merc_treasure (
  `treasureId` smallint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `quality` tinyint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `addAttribType` tinyint NOT NULL DEFAULT 0,
  `addAttribSum` smallint NOT NULL DEFAULT 0,
  `maxUpgradeLv` tinyint NOT NULL DEFAULT 0,
  `buyUseSoul` int NOT NULL DEFAULT 0,
  `sellSoul` int NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`treasureId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_merc_treasure_upgrade (
  `type` tinyint NOT NULL DEFAULT 0,
  `upgradeLv` tinyint NOT NULL DEFAULT 0,
  `attribValue` smallint NOT NULL DEFAULT 0,
  `useGold` int NOT NULL DEFAULT 0,
  `useSoul` int NOT NULL DEFAULT 0,
  `sellGold` int NOT NULL DEFAULT 0,
  `sellSoul` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`type`,`upgradeLv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_miracle (
  `id` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `rewardType` tinyint NOT NULL DEFAULT 0,
  `rewardId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  `randomValue` int NOT NULL DEFAULT 0,
  `flag` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_mission (
  `missionId` smallint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `type` tinyint NOT NULL DEFAULT 0,
  `type2` tinyint NOT NULL DEFAULT 0,
  `preMissionId` smallint NOT NULL DEFAULT 0,
  `conditionType` tinyint NOT NULL DEFAULT 0,
  `conditionId` smallint NOT NULL DEFAULT 0,
  `conditionSum` tinyint NOT NULL DEFAULT 0,
  `rewardGold` int NOT NULL DEFAULT 0,
  `rewardGodhood` int NOT NULL DEFAULT 0,
  `rewardExp` int NOT NULL DEFAULT 0,
  `rewardPropId1` smallint NOT NULL DEFAULT 0,
  `rewardSum1` int NOT NULL DEFAULT 0,
  `rewardPropId2` smallint NOT NULL DEFAULT 0,
  `rewardSum2` int NOT NULL DEFAULT 0,
  `rewardEquipId` smallint NOT NULL DEFAULT 0,
  `dialogue` varchar(255) NOT NULL DEFAULT '',
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`missionId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_module (
  `moduleId` int NOT NULL DEFAULT 0,
  `name` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`moduleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_monster (
  `monsterId` smallint NOT NULL DEFAULT 0,
  `picId` smallint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `hight` smallint NOT NULL DEFAULT 0,
  `skillId` smallint NOT NULL DEFAULT 0,
  `skillId1` smallint NOT NULL DEFAULT 0,
  `skillId2` smallint NOT NULL DEFAULT 0,
  `skillId3` smallint NOT NULL DEFAULT 0,
  `attaceMusic` smallint NOT NULL DEFAULT 0,
  `blowMusic` smallint NOT NULL DEFAULT 0,
  `dieMusic` smallint NOT NULL DEFAULT 0,
  `action` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`monsterId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_monster_attribute (
  `mapId` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `booldBarSum` tinyint NOT NULL DEFAULT 0,
  `atk` int NOT NULL DEFAULT 0,
  `def` int NOT NULL DEFAULT 0,
  `hp` int NOT NULL DEFAULT 0,
  `dodge` smallint NOT NULL DEFAULT 0,
  `mp` smallint NOT NULL DEFAULT 0,
  `hit` int NOT NULL DEFAULT 0,
  `crit` smallint NOT NULL DEFAULT 0,
  `speed` tinyint NOT NULL DEFAULT 0,
  `wait` tinyint NOT NULL DEFAULT 0,
  `atttck` tinyint NOT NULL DEFAULT 0,
  `move` tinyint NOT NULL DEFAULT 0,
  `stoicType` tinyint NOT NULL DEFAULT 0,
  `stoicTime` tinyint NOT NULL DEFAULT 0,
  `stoicState` tinyint NOT NULL DEFAULT 0,
  `stoicoOdds` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`mapId`,`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_monster_form (
  `formId` smallint NOT NULL DEFAULT 0,
  `index` smallint NOT NULL DEFAULT 0,
  `teamType` smallint NOT NULL DEFAULT 0,
  `sx` smallint NOT NULL DEFAULT 0,
  `sy` smallint NOT NULL DEFAULT 0,
  `px` smallint NOT NULL DEFAULT 0,
  `sum` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`formId`,`index`,`teamType`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_monster_skill (
  `skillId` smallint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `hurtPercent` tinyint NOT NULL DEFAULT 0,
  `extraHurt` smallint NOT NULL DEFAULT 0,
  `cd` tinyint NOT NULL DEFAULT 0,
  `mc` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`skillId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_monster_team (
  `teamId` smallint NOT NULL DEFAULT 0 COMMENT '挂机队伍id',
  `teamType` smallint NOT NULL DEFAULT 0 COMMENT '挂机队伍类型',
  `monsterId` smallint NOT NULL DEFAULT 0 COMMENT '怪物id',
  `attributeType` smallint NOT NULL DEFAULT 0 COMMENT '属性类型（下面1-5对应）1、攻击，2防御，3暴击，4，闪避，5生命',
  PRIMARY KEY (`teamId`,`teamType`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_npc (
  `npcId` tinyint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `pic` tinyint NOT NULL DEFAULT 0,
  `high` smallint NOT NULL DEFAULT 0,
  `mapId` smallint NOT NULL DEFAULT 0,
  `x` smallint NOT NULL DEFAULT 0,
  `y` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `hp` int NOT NULL DEFAULT 0,
  `dialogue` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`npcId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_online_reward (
  `rewardId` tinyint NOT NULL DEFAULT 0 COMMENT '在线领奖Id',
  `goodsId` smallint NOT NULL DEFAULT 0 COMMENT '物品Id',
  `goodsType` tinyint NOT NULL DEFAULT 0 COMMENT '物品类型（1装备，2经验丹，3训练丹，4时装，5羽翼，6修炼符，7符文碎片）',
  `goodsSum` int NOT NULL DEFAULT 0 COMMENT '物品数量',
  `needTime` int NOT NULL DEFAULT 0 COMMENT '所需时长（秒）',
  PRIMARY KEY (`rewardId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_pass_level (
  `level` tinyint NOT NULL DEFAULT 0,
  `propId1` smallint NOT NULL DEFAULT 0,
  `sum1` int NOT NULL DEFAULT 0,
  `propId2` smallint NOT NULL DEFAULT 0,
  `sum2` int NOT NULL DEFAULT 0,
  `propId3` smallint NOT NULL DEFAULT 0,
  `sum3` int NOT NULL DEFAULT 0,
  `propId4` smallint NOT NULL DEFAULT 0,
  `sum4` int NOT NULL DEFAULT 0,
  `propId5` smallint NOT NULL DEFAULT 0,
  `sum5` int NOT NULL DEFAULT 0,
  `mailId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`level`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_pay (
  `paySum` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `maxPic` tinyint NOT NULL DEFAULT 0,
  `minPic` tinyint NOT NULL DEFAULT 0,
  `leftPic` tinyint NOT NULL DEFAULT 0,
  `returnRmb` int NOT NULL DEFAULT 0,
  `sn` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`paySum`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_pay_first (
  `careerId` tinyint NOT NULL DEFAULT 0,
  `goodsId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`careerId`,`goodsId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_pay_total (
  `id` tinyint NOT NULL DEFAULT 0,
  `totalPaySum` int NOT NULL DEFAULT 0,
  `pic` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_pay_total_reward (
  `id` int NOT NULL DEFAULT 0,
  `rewardId` smallint NOT NULL DEFAULT 0,
  `rewardType` tinyint NOT NULL DEFAULT 0,
  `rewardSum` int NOT NULL DEFAULT 0,
  `flag` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`,`rewardId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_prop (
  `propId` smallint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `pic` smallint NOT NULL DEFAULT 0,
  `quality` tinyint NOT NULL DEFAULT 0,
  `propType` tinyint NOT NULL DEFAULT 0,
  `gemType` tinyint NOT NULL DEFAULT 0,
  `functionType` smallint NOT NULL DEFAULT 0,
  `functionSum` int NOT NULL DEFAULT 0,
  `stackSum` smallint NOT NULL DEFAULT 0,
  `sellGold` int NOT NULL DEFAULT 0,
  `isUse` tinyint NOT NULL DEFAULT 0,
  `poolId` smallint NOT NULL DEFAULT 0,
  `randomSum` tinyint NOT NULL DEFAULT 0,
  `maxUseSum` tinyint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`propId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_prop_synthetic (
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` tinyint NOT NULL DEFAULT 0,
  `targetPropId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`propId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_roulette (
  `rouletteId` tinyint NOT NULL DEFAULT 0,
  `useVipGold` tinyint NOT NULL DEFAULT 0,
  `useRmb` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`rouletteId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_roulette_pool (
  `id` smallint NOT NULL DEFAULT 0,
  `rouletteId` tinyint NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  `randomValue` int NOT NULL DEFAULT 0,
  `state` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* roulette_pool';

CREATE TABLE S_scrol_info (
  `id` smallint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 滚屏消息';

CREATE TABLE S_skill_active (
  `skillId` smallint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `careerId` tinyint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`skillId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 技能';

CREATE TABLE S_skill_combo (
  `id` tinyint NOT NULL DEFAULT 0,
  `careerId` tinyint NOT NULL DEFAULT 0,
  `skillId1` smallint NOT NULL DEFAULT 0,
  `skillId2` smallint NOT NULL DEFAULT 0,
  `skillId3` smallint NOT NULL DEFAULT 0,
  `skillId4` smallint NOT NULL DEFAULT 0,
  `skillId5` smallint NOT NULL DEFAULT 0,
  `skillId6` smallint NOT NULL DEFAULT 0,
  `needLv` tinyint NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 组合技';

CREATE TABLE S_skill_godhood_effect (
  `skillId` smallint NOT NULL DEFAULT 0,
  `pic` smallint NOT NULL DEFAULT 0,
  `value1` smallint NOT NULL DEFAULT 0,
  `value2` smallint NOT NULL DEFAULT 0,
  `cd` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`skillId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 战神技能效果';

CREATE TABLE S_skill_lv_active (
  `skillId` smallint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `useMp` smallint NOT NULL DEFAULT 0,
  `hurtPercent` smallint NOT NULL DEFAULT 0,
  `extraHurt` smallint NOT NULL DEFAULT 0,
  `needLv` tinyint NOT NULL DEFAULT 0,
  `useGold` int NOT NULL DEFAULT 0,
  `cd` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`skillId`,`lv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 技能等级属性';

CREATE TABLE S_skill_passive (
  `skillId` smallint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `type` tinyint NOT NULL DEFAULT 0,
  `needLv` tinyint NOT NULL DEFAULT 0,
  `functionType` tinyint NOT NULL DEFAULT 0,
  `value1` smallint NOT NULL DEFAULT 0,
  `value2` smallint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`skillId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 被动技能';

CREATE TABLE S_store (
  `storeId` smallint NOT NULL DEFAULT 0,
  `storeType` tinyint NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `needVipLv` tinyint NOT NULL DEFAULT 0,
  `price` int NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  `sn` tinyint NOT NULL DEFAULT 0,
  `state` tinyint NOT NULL DEFAULT 0,
  `maxBuySum` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`storeId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 商店道具';

CREATE TABLE S_target_reward (
  `id` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `conditionType` tinyint NOT NULL DEFAULT 0,
  `conditionValue` int NOT NULL DEFAULT 0,
  `conditionFinishSum` tinyint NOT NULL DEFAULT 0,
  `propId1` smallint NOT NULL DEFAULT 0,
  `sum1` int NOT NULL DEFAULT 0,
  `propId2` smallint NOT NULL DEFAULT 0,
  `sum2` int NOT NULL DEFAULT 0,
  `fashionId` smallint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 目标';

CREATE TABLE S_title (
  `titleId` smallint NOT NULL DEFAULT 0,
  `name` varchar(255) NOT NULL DEFAULT '',
  `type` tinyint NOT NULL DEFAULT 0,
  `addAtk` smallint NOT NULL DEFAULT 0,
  `addDef` smallint NOT NULL DEFAULT 0,
  `addHp` smallint NOT NULL DEFAULT 0,
  `addDodge` smallint NOT NULL DEFAULT 0,
  `addMp` smallint NOT NULL DEFAULT 0,
  `addHit` smallint NOT NULL DEFAULT 0,
  `addCrit` smallint NOT NULL DEFAULT 0,
  `needAchievement` smallint NOT NULL DEFAULT 0,
  `needPropId` smallint NOT NULL DEFAULT 0,
  `useTime` int NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`titleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 称号';

CREATE TABLE S_treasure_house (
  `treasureId` tinyint NOT NULL DEFAULT 0,
  `useRmb` smallint NOT NULL DEFAULT 0,
  `useKey` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`treasureId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_treasure_pool (
  `incrementId` smallint NOT NULL DEFAULT 0,
  `treasureId` tinyint NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  `randomValue` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`incrementId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union (
  `lv` tinyint NOT NULL DEFAULT 0,
  `maxMember` tinyint NOT NULL DEFAULT 0,
  `useMoney` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`lv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union_boss (
  `mapId` smallint NOT NULL DEFAULT 0,
  `pic` tinyint NOT NULL DEFAULT 0,
  `useRmb` int NOT NULL DEFAULT 0,
  `activatePropId1` smallint NOT NULL DEFAULT 0,
  `activateSum1` int NOT NULL DEFAULT 0,
  `activatePropId2` smallint NOT NULL DEFAULT 0,
  `activateSum2` int NOT NULL DEFAULT 0,
  `activatePropId3` smallint NOT NULL DEFAULT 0,
  `activateSum3` int NOT NULL DEFAULT 0,
  `activateMailId` smallint NOT NULL DEFAULT 0,
  `killPropId1` smallint NOT NULL DEFAULT 0,
  `killSum1` int NOT NULL DEFAULT 0,
  `killPropId2` smallint NOT NULL DEFAULT 0,
  `killSum2` int NOT NULL DEFAULT 0,
  `killPropId3` smallint NOT NULL DEFAULT 0,
  `killSum3` int NOT NULL DEFAULT 0,
  `killMailId` smallint NOT NULL DEFAULT 0,
  `noticeMailId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`mapId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union_boss_reward (
  `mapId` smallint NOT NULL DEFAULT 0,
  `rank` tinyint NOT NULL DEFAULT 0,
  `rewardPropId1` smallint NOT NULL DEFAULT 0,
  `sum1` int NOT NULL DEFAULT 0,
  `rewardPropId2` smallint NOT NULL DEFAULT 0,
  `sum2` int NOT NULL DEFAULT 0,
  `rewardPropId3` smallint NOT NULL DEFAULT 0,
  `sum3` int NOT NULL DEFAULT 0,
  `mailId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`mapId`,`rank`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union_donate (
  `donateId` tinyint NOT NULL DEFAULT 0,
  `useGold` int NOT NULL DEFAULT 0,
  `useGodhood` int NOT NULL DEFAULT 0,
  `useSoul` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`donateId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union_skill (
  `skillId` tinyint NOT NULL DEFAULT 0,
  `name` varchar(50) NOT NULL DEFAULT '',
  `rate` smallint NOT NULL DEFAULT 0,
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`skillId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union_skill_lv (
  `skillId` tinyint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `needUnionLv` tinyint NOT NULL DEFAULT 0,
  `needTotalContribute` int NOT NULL DEFAULT 0,
  `needSkillPoint` int NOT NULL DEFAULT 0,
  `value` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`skillId`,`lv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union_store (
  `id` tinyint NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `needUnionLv` tinyint NOT NULL DEFAULT 0,
  `needTotalContribute` int NOT NULL DEFAULT 0,
  `useContribute` int NOT NULL DEFAULT 0,
  `maxSum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union_tech (
  `techId` tinyint NOT NULL DEFAULT 0,
  `name` varchar(20) NOT NULL DEFAULT '',
  `info` varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`techId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_union_tech_lv (
  `techId` tinyint NOT NULL DEFAULT 0,
  `techLv` tinyint NOT NULL DEFAULT 0,
  `useMoney` int NOT NULL DEFAULT 0,
  `value` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`techId`,`techLv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_vip (
  `lv` int NOT NULL DEFAULT 0,
  `needPaySum` int NOT NULL DEFAULT 0,
  `isOpenSweep` tinyint NOT NULL DEFAULT 0,
  `upgradeCrit` tinyint NOT NULL DEFAULT 0,
  `booldVial` tinyint NOT NULL DEFAULT 0,
  `convoyId` tinyint NOT NULL DEFAULT 0,
  `isUseRoulette` tinyint NOT NULL DEFAULT 0,
  `copyAddition` tinyint NOT NULL DEFAULT 0,
  `freeBlessSum` tinyint NOT NULL DEFAULT 0,
  `openSilverBoxSum` tinyint NOT NULL DEFAULT 0,
  `openGoldBoxSum` tinyint NOT NULL DEFAULT 0,
  `vipBoxId` smallint NOT NULL DEFAULT 0,
  `useVigorSum` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`lv`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_vip_lv_reward (
  `id` tinyint NOT NULL DEFAULT 0,
  `vipLv` tinyint NOT NULL DEFAULT 0,
  `careerId` tinyint NOT NULL DEFAULT 0,
  `goodsType` tinyint NOT NULL DEFAULT 0,
  `goodsId` smallint NOT NULL DEFAULT 0,
  `goodsSum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_vip_privilege (
  `privilegeId` tinyint NOT NULL DEFAULT 0,
  `pic` int NOT NULL DEFAULT 0,
  `info` varchar(128) NOT NULL DEFAULT '',
  PRIMARY KEY (`privilegeId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE S_wish (
  `wishId` tinyint NOT NULL DEFAULT 0,
  `useRmb` int NOT NULL DEFAULT 0,
  `returnRmb` int NOT NULL DEFAULT 0,
  `critReturnRmb` int NOT NULL DEFAULT 0,
  `critRate` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`wishId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE T_dice_data (
  `id` tinyint NOT NULL DEFAULT 0,
  `curState` tinyint NOT NULL DEFAULT 0,
  `endTime` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE T_sys_notice (
  `id` int NOT NULL DEFAULT 0,
  `nextSendTime` int NOT NULL DEFAULT 0,
  `maxSum` int NOT NULL DEFAULT 0,
  `curSum` int NOT NULL DEFAULT 0,
  `intervalTime` int NOT NULL DEFAULT 0,
  `msg` varchar(1000) NOT NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='通知信息表';

CREATE TABLE U_achievement (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `targetType` tinyint NOT NULL DEFAULT 0,
  `targetSum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_activity2_reward (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `rewardId` int NOT NULL DEFAULT 0,
  `isGet` tinyint NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家活动2奖励表';

CREATE TABLE U_arena_log (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `otherUserId` int NOT NULL DEFAULT 0,
  `otherNickname` varchar(20) NOT NULL DEFAULT '',
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '0:进攻 1:防守',
  `outcome` tinyint NOT NULL DEFAULT 0 COMMENT '0:失败 1：胜利',
  `arenaRank` int NOT NULL DEFAULT 0 COMMENT '对手的排名',
  `isChangeRank` tinyint NOT NULL DEFAULT 0 COMMENT '0:排名没有变 1:排名上升',
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='竞技场日志表';

CREATE TABLE U_attribute (
  `userId` int NOT NULL DEFAULT 0,
  `u_info_id` int NOT NULL DEFAULT 0,
  `nickname` varchar(60) NOT NULL DEFAULT '',
  `careerId` tinyint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `exp` int NOT NULL DEFAULT 0,
  `sceneId` smallint NOT NULL DEFAULT 0,
  `tempMapId` smallint NOT NULL DEFAULT 0,
  `openSceneId` smallint NOT NULL DEFAULT 0,
  `gold` int NOT NULL DEFAULT 0,
  `rmb` int NOT NULL DEFAULT 0,
  `godhood` int NOT NULL DEFAULT 0,
  `soul` int NOT NULL DEFAULT 0,
  `passLevleGold` int NOT NULL DEFAULT 0,
  `vigour` int NOT NULL DEFAULT 0,
  `totalPaySum` int NOT NULL DEFAULT 0,
  `achievement` smallint NOT NULL DEFAULT 0,
  `charm` int NOT NULL DEFAULT 0,
  `areanHonor` int NOT NULL DEFAULT 0,
  `totalBattleValue` int NOT NULL DEFAULT 0,
  `passiveSkillId1` smallint NOT NULL DEFAULT 0,
  `passiveSkillId2` smallint NOT NULL DEFAULT 0,
  `passiveSkillId3` smallint NOT NULL DEFAULT 0,
  `godhoodSkillId` smallint NOT NULL DEFAULT 0,
  `mercId` tinyint NOT NULL DEFAULT 0,
  `fashionId` smallint NOT NULL DEFAULT 0,
  `wingId` smallint NOT NULL DEFAULT 0,
  `titleId` smallint NOT NULL DEFAULT 0,
  `createTime` int NOT NULL DEFAULT 0,
  `delTime` int NOT NULL DEFAULT 0,
  `loginTime` int NOT NULL DEFAULT 0,
  `offlineTime` int NOT NULL DEFAULT 0,
  `banChatEndTime` int NOT NULL DEFAULT 0,
  `arenaRank` int NOT NULL DEFAULT 0,
  `passLevelMaxLevel` tinyint NOT NULL DEFAULT 0 COMMENT '历史最高通过关卡id',
  `arenaLv` tinyint NOT NULL DEFAULT 0 COMMENT '斗技场自己的等阶',
  `arenaExp` int NOT NULL DEFAULT 0 COMMENT '斗技场经验',
  `vipExperienceEndTime` int NOT NULL DEFAULT 0 COMMENT 'vip体验终止时间',
  `curWeekPaySum` int NOT NULL DEFAULT 0,
  `curWeekTime` int NOT NULL DEFAULT 0,
  `loginDays` int NOT NULL DEFAULT 0 COMMENT '连续登陆天数',
  PRIMARY KEY (`userId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家主角属性表';

CREATE TABLE U_bug (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `content` varchar(300) NOT NULL DEFAULT '',
  `qq` varchar(20) NOT NULL DEFAULT '',
  `mobile` varchar(20) NOT NULL DEFAULT '',
  `time` int NOT NULL DEFAULT 0,
  `state` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_cdkey (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `bagId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_convoy (
  `userId` int NOT NULL DEFAULT 0,
  `nickname` varchar(20) NOT NULL DEFAULT '' COMMENT '用户昵称',
  `lv` tinyint NOT NULL DEFAULT 0,
  `careerId` tinyint NOT NULL DEFAULT 0,
  `battleValue` int NOT NULL DEFAULT 0,
  `quality` tinyint NOT NULL DEFAULT 0 COMMENT '押镖的等级',
  `robSum` tinyint NOT NULL DEFAULT 0 COMMENT '劫镖的总次数',
  `isRob` tinyint NOT NULL DEFAULT 0 COMMENT '是否正在被人抢',
  `endTime` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`userId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_convoy_log (
  `id` int NOT NULL DEFAULT 0 COMMENT 'log ID',
  `userId` int NOT NULL DEFAULT 0,
  `otherUserId` int NOT NULL DEFAULT 0 COMMENT 'other的用户ID',
  `otherNickname` varchar(20) NOT NULL DEFAULT '' COMMENT 'Other用户昵称',
  `type` tinyint NOT NULL DEFAULT 0,
  `outcome` tinyint NOT NULL DEFAULT 0 COMMENT '押镖结果',
  `gold` int NOT NULL DEFAULT 0 COMMENT '获取的金币',
  `time` int NOT NULL DEFAULT 0 COMMENT '发生时间',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_count (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `type` smallint NOT NULL DEFAULT 0,
  `count` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_data (
  `userId` int NOT NULL DEFAULT 0 COMMENT '用户id',
  `blessTime` int NOT NULL DEFAULT 0 COMMENT '祝福时间',
  `blessGoldSum` tinyint NOT NULL DEFAULT 0 COMMENT '金币祝福消耗数量',
  `blessSoulSum` tinyint NOT NULL DEFAULT 0 COMMENT '灵魂祝福消耗数量',
  `blessGodhoodSum` tinyint NOT NULL DEFAULT 0 COMMENT '仙力祝福消耗数量',
  `getPayFirstTime` int NOT NULL DEFAULT 0 COMMENT '首冲奖励领取时间',
  `checkinTime` int NOT NULL DEFAULT 0 COMMENT '签到时间',
  `checkinValue` int NOT NULL DEFAULT 0 COMMENT '签到领取数量',
  `fundUseRmb` smallint NOT NULL DEFAULT 0,
  `fundTime` int NOT NULL DEFAULT 0,
  `fundReturnSum` tinyint NOT NULL DEFAULT 0 COMMENT '总共返还元宝的次数',
  `livenessValue` tinyint NOT NULL DEFAULT 0 COMMENT '目前的活跃度',
  `livenessTime` int NOT NULL DEFAULT 0,
  `loginRewardValue` tinyint NOT NULL DEFAULT 0 COMMENT '登陆天数领取',
  `rouletteSum` tinyint NOT NULL DEFAULT 0 COMMENT '命运转盘免费第几次',
  `rouletteRefreshTime` int NOT NULL DEFAULT 0 COMMENT '命运转盘刷新时间',
  `groupSkillFreeSum` tinyint NOT NULL DEFAULT 0 COMMENT '合体技免费次数',
  `groupSkillTime` int NOT NULL DEFAULT 0 COMMENT '合体技刷新时间',
  `groupSkillRmbSum` tinyint NOT NULL DEFAULT 0 COMMENT '合体技元宝几次',
  `treasureGrid` tinyint NOT NULL DEFAULT 0 COMMENT '神域秘藏目前放到第几个格子',
  `treasureFreeSum` tinyint NOT NULL DEFAULT 0 COMMENT '神域秘藏目前免费的次数掉过几次',
  `treasureTime` int NOT NULL DEFAULT 0 COMMENT '神域秘藏刷新时间',
  `robExtraSum` tinyint NOT NULL DEFAULT 0 COMMENT '额外抢夺几次',
  `robExtraTime` int NOT NULL DEFAULT 0 COMMENT '额外抢夺刷新时间',
  `robSum` tinyint NOT NULL DEFAULT 0 COMMENT '剩余抢夺次数',
  `robGold` int NOT NULL DEFAULT 0 COMMENT '抢夺一次收益',
  `robTime` int NOT NULL DEFAULT 0 COMMENT '刷新时间',
  `convoyId` tinyint NOT NULL DEFAULT 0 COMMENT '运送战第几章',
  `convoySum` tinyint NOT NULL DEFAULT 0,
  `convoyRobSum` tinyint NOT NULL DEFAULT 0,
  `convoyRobSuccessSum` tinyint NOT NULL DEFAULT 0,
  `convoyTime` int NOT NULL DEFAULT 0 COMMENT '刷新时间',
  `convoyRefreshSum` tinyint NOT NULL DEFAULT 0 COMMENT '运送刷新剩余次数',
  `convoyRefreshTime` int NOT NULL DEFAULT 0,
  `everydayfinishTime` int NOT NULL DEFAULT 0 COMMENT '每日必完成刷新时间',
  `everydayfinishSum` tinyint NOT NULL DEFAULT 0 COMMENT '每日必完成完成数量',
  `booldVialFreeSum` tinyint NOT NULL DEFAULT 0 COMMENT '每日元素礼包免费掉过几次',
  `booldVialFreeTime` int NOT NULL DEFAULT 0 COMMENT '每日元素礼包刷新时间',
  `booldVialRmbSum` tinyint NOT NULL DEFAULT 0 COMMENT '每日元素礼包元宝掉过几次',
  `getVipBoxTime` int NOT NULL DEFAULT 0 COMMENT 'VIP宝箱领取时间',
  `ghostInvadeSum` tinyint NOT NULL DEFAULT 0 COMMENT '冥界入侵已打次数',
  `ghostInvadeTime` int NOT NULL DEFAULT 0 COMMENT '冥界入侵刷新时间',
  `ghostInvadeLostSum` tinyint NOT NULL DEFAULT 0 COMMENT '冥界入侵失败剩余次数',
  `setValue` int NOT NULL DEFAULT 0 COMMENT '随机藏宝变化',
  `passLevelCurLevel` tinyint NOT NULL DEFAULT 0,
  `passLevelTime` int NOT NULL DEFAULT 0,
  `passLevelCleanTime` int NOT NULL DEFAULT 0,
  `arenaExtraSum` tinyint NOT NULL DEFAULT 0 COMMENT '竞技场购买次数',
  `arenaExtraTime` int NOT NULL DEFAULT 0,
  `arenaSum` tinyint NOT NULL DEFAULT 0,
  `arenaTime` int NOT NULL DEFAULT 0,
  `arenaRank` smallint NOT NULL DEFAULT 0,
  `arenaDayRewardIsGet` tinyint NOT NULL DEFAULT 0,
  `arenaLv` tinyint NOT NULL DEFAULT 0,
  `arenaWeekRewardIsGet` tinyint NOT NULL DEFAULT 0,
  `arenaFirst` tinyint NOT NULL DEFAULT 0,
  `arenaSecond` tinyint NOT NULL DEFAULT 0,
  `resCopyTime` int NOT NULL DEFAULT 0,
  `goldCopyPassSum` tinyint NOT NULL DEFAULT 0,
  `expCopyPassSum` tinyint NOT NULL DEFAULT 0,
  `goodCopyPassSum` tinyint NOT NULL DEFAULT 0,
  `elitefinishSum` tinyint NOT NULL DEFAULT 0,
  `elitefinishTime` int NOT NULL DEFAULT 0,
  `eliteRefinishSum` tinyint NOT NULL DEFAULT 0,
  `eliteRefinishTime` int NOT NULL DEFAULT 0,
  `vigourProvideTime` int NOT NULL DEFAULT 0,
  `vigourGetTime1` int NOT NULL DEFAULT 0,
  `vigourGetTime2` int NOT NULL DEFAULT 0,
  `isRefine` tinyint NOT NULL DEFAULT 0,
  `copyReviveSum` tinyint NOT NULL DEFAULT 0,
  `miraclePropTime` int NOT NULL DEFAULT 0,
  `miracleRmbSum` tinyint NOT NULL DEFAULT 0,
  `miracleRmbTime` int NOT NULL DEFAULT 0,
  `useRmb` int NOT NULL DEFAULT 0,
  `payRmb` int NOT NULL DEFAULT 0,
  `comboValue` int NOT NULL DEFAULT 0,
  `comboRewardValue` int NOT NULL DEFAULT 0,
  `godSkillUseSum` tinyint NOT NULL DEFAULT 0,
  `wishId` tinyint NOT NULL DEFAULT 0 COMMENT '许愿池惊喜id',
  `versionUpdateTime` int NOT NULL DEFAULT 0,
  `onlineRewardId` tinyint NOT NULL DEFAULT 0 COMMENT '在线礼包领取到哪',
  `onlineRewardEndTime` int NOT NULL DEFAULT 0,
  `helpGodPassSum` smallint NOT NULL DEFAULT 0 COMMENT '助战副本剩余次数',
  `helpGodPassTime` int NOT NULL DEFAULT 0,
  `rmbBlessGoldSum` int NOT NULL DEFAULT 0,
  `rmbBlessSoulSum` int NOT NULL DEFAULT 0,
  `rmbBlessGodhoodSum` int NOT NULL DEFAULT 0,
  `useExpBagPropId` smallint NOT NULL DEFAULT 0 COMMENT '使用哪一个经验包',
  `useExpBagTime` int NOT NULL DEFAULT 0,
  `growFundEquip` tinyint NOT NULL DEFAULT 0 COMMENT '成长基金，装备',
  `growFundRmb` tinyint NOT NULL DEFAULT 0 COMMENT '成长基金，元宝',
  PRIMARY KEY (`userId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 用户数据';

CREATE TABLE U_dice (
  `id` int NOT NULL DEFAULT 0 COMMENT '主键',
  `userId` int NOT NULL DEFAULT 0 COMMENT '用户id',
  `betType` tinyint NOT NULL DEFAULT 0 COMMENT '投注的类型',
  `typeValue` tinyint NOT NULL DEFAULT 0 COMMENT '投注的值',
  `betRmb` int NOT NULL DEFAULT 0 COMMENT '投注的数量',
  `returnRmb` int NOT NULL DEFAULT 0 COMMENT '返回的数量',
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_disable_id (
  `userId` int NOT NULL DEFAULT 0 COMMENT '禁用id',
  `endTime` int NOT NULL DEFAULT 0 COMMENT '解禁时间',
  PRIMARY KEY (`userId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='* 封号';

CREATE TABLE U_equip (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `equipId` smallint NOT NULL DEFAULT 0,
  `upgradeLv` tinyint NOT NULL DEFAULT 0,
  `socketType1` smallint NOT NULL DEFAULT 0,
  `socketType2` smallint NOT NULL DEFAULT 0,
  `socketType3` smallint NOT NULL DEFAULT 0,
  `socketType4` smallint NOT NULL DEFAULT 0,
  `attribType1` tinyint NOT NULL DEFAULT 0,
  `attribValue1` smallint NOT NULL DEFAULT 0,
  `attribType2` tinyint NOT NULL DEFAULT 0,
  `attribValue2` smallint NOT NULL DEFAULT 0,
  `attribType3` tinyint NOT NULL DEFAULT 0,
  `attribValue3` smallint NOT NULL DEFAULT 0,
  `state` tinyint NOT NULL DEFAULT 0 COMMENT '装备状态   0穿戴上、1背包',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_fashion (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `fashionId` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `upgradeLv` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_friend (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `friendId` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '1好友、2仇人、3屏蔽',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_function (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `functionId` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_global (
  `type` tinyint NOT NULL DEFAULT 0,
  `value` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_godhood (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `godId` tinyint NOT NULL DEFAULT 0,
  `prayId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_grow_fund (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `growFundId` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_helpgod_reward (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `rewardId` tinyint NOT NULL DEFAULT 0 COMMENT '奖励表id',
  `x` smallint NOT NULL DEFAULT 0,
  `y` smallint NOT NULL DEFAULT 0,
  `isGet` tinyint NOT NULL DEFAULT 0 COMMENT '0-未领取、1-已领取',
  `time` int NOT NULL DEFAULT 0 COMMENT 'x:y 合成时间  转化为小时',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_info (
  `id` int NOT NULL DEFAULT 0,
  `passId` varchar(100) NOT NULL DEFAULT '',
  `creator` varchar(100) NOT NULL DEFAULT '',
  `nickname` varchar(100) NOT NULL DEFAULT '',
  `serverId` smallint NOT NULL DEFAULT 0,
  `regTime` int NOT NULL DEFAULT 0,
  `loginTime` int NOT NULL DEFAULT 0,
  `ip` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_king_war_guess (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `raceSn` tinyint NOT NULL DEFAULT 0,
  `guessUserId` int NOT NULL DEFAULT 0,
  `betType` tinyint NOT NULL DEFAULT 0,
  `isGet` tinyint NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_king_war_rank (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `nickname` varchar(60) NOT NULL DEFAULT '',
  `careerId` tinyint NOT NULL DEFAULT 0,
  `battleValue` int NOT NULL DEFAULT 0,
  `groupSn` tinyint NOT NULL DEFAULT 0,
  `ranking` tinyint NOT NULL DEFAULT 0,
  `isGet` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_liveness (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `sum` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_lv_reward (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `lvId` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_mail (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `mailId` smallint NOT NULL DEFAULT 0,
  `title` varchar(50) NOT NULL DEFAULT '',
  `content` varchar(1000) NOT NULL DEFAULT '',
  `sendTime` int NOT NULL DEFAULT 0,
  `isView` tinyint NOT NULL DEFAULT 0,
  `isGet` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_mail_attachment (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `u_mail_id` int NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_mail_full (
  `id` int NOT NULL DEFAULT 0,
  `title` varchar(50) NOT NULL DEFAULT '',
  `content` varchar(1000) NOT NULL DEFAULT '',
  `sendTime` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_mail_full_attachment (
  `id` int NOT NULL DEFAULT 0,
  `u_mail_full_id` int NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_mail_full_get (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `u_mail_full_id` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_map (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `mapId` smallint NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  `grade` tinyint NOT NULL DEFAULT 0,
  `passSum` tinyint NOT NULL DEFAULT 0,
  `buySum` tinyint NOT NULL DEFAULT 0,
  `isGetFirstReward` tinyint NOT NULL DEFAULT 0,
  `dieSum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_merc (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `mercId` tinyint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `exp` int NOT NULL DEFAULT 0,
  `battleValue` int NOT NULL DEFAULT 0,
  `activeSkillLv` tinyint NOT NULL DEFAULT 0,
  `passiveSkillId` smallint NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_merc_treasure (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `treasureId` smallint NOT NULL DEFAULT 0,
  `upgradeLv` tinyint NOT NULL DEFAULT 0,
  `mercId` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_mission (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `missionId` smallint NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `finishSum` tinyint NOT NULL DEFAULT 0,
  `star` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_pay (
  `id` int NOT NULL DEFAULT 0,
  `orderId` varchar(100) NOT NULL DEFAULT '',
  `userId` int NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_pay_total (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `totalPaySum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_prop (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `sum` smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_prop_use (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `propId` smallint NOT NULL DEFAULT 0,
  `useSum` tinyint NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_rank_convoy (
  `userId` int NOT NULL DEFAULT 0,
  `nickname` varchar(20) NOT NULL DEFAULT '',
  `gold` int NOT NULL DEFAULT 0,
  `isGetReward` tinyint NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`userId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_rank_kill_dragon (
  `userId` int NOT NULL DEFAULT 0,
  `nickname` varchar(20) NOT NULL DEFAULT '',
  `value` int NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`userId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_rank_monster_king (
  `userId` int NOT NULL DEFAULT 0,
  `nickname` varchar(20) NOT NULL DEFAULT '',
  `value` int NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0 COMMENT '上榜时间',
  PRIMARY KEY (`userId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_return_card (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '类型',
  `time` int NOT NULL DEFAULT 0,
  `returnTime` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_roulette (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `poolIncrementId` smallint NOT NULL DEFAULT 0,
  `sn` tinyint NOT NULL DEFAULT 0,
  `arrIndex` tinyint NOT NULL DEFAULT 0,
  `isGet` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_skill (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `skillId` smallint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `sn` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_store (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `storeId` smallint NOT NULL DEFAULT 0,
  `sum` tinyint NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_target_reward (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `targetRewardId` smallint NOT NULL DEFAULT 0,
  `isGet` tinyint NOT NULL DEFAULT 0 COMMENT '是否已领取',
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '奖励类型',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_title (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `titleId` smallint NOT NULL DEFAULT 0,
  `endTime` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_union (
  `unionId` int NOT NULL DEFAULT 0,
  `name` varchar(60) NOT NULL DEFAULT '',
  `lv` tinyint NOT NULL DEFAULT 0,
  `money` int NOT NULL DEFAULT 0,
  `mapId` smallint NOT NULL DEFAULT 0,
  `notice` varchar(1000) NOT NULL DEFAULT '',
  PRIMARY KEY (`unionId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_union_apply (
  `id` int NOT NULL DEFAULT 0,
  `unionId` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_union_dynamic (
  `id` int NOT NULL DEFAULT 0,
  `unionId` int NOT NULL DEFAULT 0,
  `type` tinyint NOT NULL DEFAULT 0,
  `value1` varchar(20) NOT NULL DEFAULT '',
  `value2` int NOT NULL DEFAULT 0,
  `value3` int NOT NULL DEFAULT 0,
  `time` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_union_member (
  `id` int NOT NULL DEFAULT 0,
  `unionId` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `post` tinyint NOT NULL DEFAULT 0,
  `curContribute` int NOT NULL DEFAULT 0,
  `todayContribute` int NOT NULL DEFAULT 0,
  `getContributeTime` int NOT NULL DEFAULT 0,
  `totalContribute` int NOT NULL DEFAULT 0,
  `donateGoldSum` tinyint NOT NULL DEFAULT 0,
  `donateGodhoodSum` tinyint NOT NULL DEFAULT 0,
  `donateSoulSum` tinyint NOT NULL DEFAULT 0,
  `donateRmbSum` int NOT NULL DEFAULT 0,
  `donateTime` int NOT NULL DEFAULT 0,
  `joinBossSum` tinyint NOT NULL DEFAULT 0,
  `joinBossTime` int NOT NULL DEFAULT 0,
  `activateBossSum` tinyint NOT NULL DEFAULT 0,
  `activateBossTime` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_union_skill (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `skillId` tinyint NOT NULL DEFAULT 0,
  `lv` tinyint NOT NULL DEFAULT 0,
  `skillPoint` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_union_store (
  `id` int NOT NULL DEFAULT 0,
  `unionId` int NOT NULL DEFAULT 0,
  `storeId` smallint NOT NULL DEFAULT 0,
  `sum` int NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_union_tech (
  `id` int NOT NULL DEFAULT 0,
  `unionId` int NOT NULL DEFAULT 0,
  `techId` tinyint NOT NULL DEFAULT 0,
  `techLv` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE U_vip_lv_reward (
  `id` int NOT NULL DEFAULT 0,
  `userId` int NOT NULL DEFAULT 0,
  `vipLv` tinyint NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
