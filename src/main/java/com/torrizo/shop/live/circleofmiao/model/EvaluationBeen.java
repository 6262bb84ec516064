package com.torrizo.shop.live.circleofmiao.model;

import java.io.Serializable;

/**
 * A comment entry handed to the comment list in its arguments. No member is read.
 */
public class EvaluationBeen implements Serializable {
}
