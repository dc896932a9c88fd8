// Stand-in for XMLtoPDF (not served here): what a PDF generation reports.
package com.gkemon.XMLtoPDF.model

import java.io.File

class SuccessResponse(val file: File)

class FailureResponse(val throwable: Throwable)
