package com.jalvofen.logomaker.model;

/** Element type of FragmentTemplete's obj list, which nothing fills or reads. */
public class PosterCo {
}
