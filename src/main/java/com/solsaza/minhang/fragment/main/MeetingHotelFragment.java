/*
 * Same page and request as the guide, but asks for jiudian.
 */
package com.solsaza.minhang.fragment.main;

/**
 * 功能描述：会议酒店
 */
public class MeetingHotelFragment extends MeetingGuideFragment {

    @Override
    protected String action() {
        return "jiudian";
    }
}
