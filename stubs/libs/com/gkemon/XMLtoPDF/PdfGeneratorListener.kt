// Stand-in for XMLtoPDF (not served here): told how a PDF generation went.
package com.gkemon.XMLtoPDF

import android.util.Log
import com.gkemon.XMLtoPDF.model.FailureResponse
import com.gkemon.XMLtoPDF.model.SuccessResponse

abstract class PdfGeneratorListener {
    open fun onStartPDFGeneration() {}

    open fun onFinishPDFGeneration() {}

    open fun onSuccess(response: SuccessResponse) = showLog("PDF written to ${response.file}")

    open fun onFailure(failureResponse: FailureResponse) {
        Log.e("PdfGenerator", "PDF generation failed", failureResponse.throwable)
    }

    open fun showLog(log: String) {
        Log.d("PdfGenerator", log)
    }
}
