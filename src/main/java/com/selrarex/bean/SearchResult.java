/*
 * Server answer with nothing beyond the shared status and message.
 */
package com.selrarex.bean;

public class SearchResult extends ResultBaseBean {
}
