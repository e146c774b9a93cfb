/*
 * Stand-in for XUpdate's (com.xuexiang.xupdate, not served) IUpdateParser interface.
 */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * 版本更新信息的解析器
 */
public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;
}
