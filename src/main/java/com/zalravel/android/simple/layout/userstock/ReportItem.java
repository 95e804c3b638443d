package com.zalravel.android.simple.layout.userstock;

/**
 * One entry of ReportTableView's menu: a row of the menu config split at ','. parentId names the
 * tab above it, action the page or request it opens (with actionParam), sort its PARAM_SORT, and
 * visible is false when the row's ninth field is "F".
 */
class ReportItem {
	String id, parentId, title, action, actionParam, extra, sort;
	boolean visible;
}
