package com.solsaza.minhang.bean.duijie;

/**
 * A document tile of the shared information page. Only named as the element type of an unused
 * list in ShareInformationActivity; the tiles themselves come from Message.ResultBean.PdfBean.
 */
public class Ziliao {
}
