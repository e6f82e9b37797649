/*
 * Gives each analysis view model subclass its own AnalysisRepository.
 */
package com.solrario.yunguo.ui.data

import androidx.lifecycle.ViewModel
import com.solrario.yunguo.repository.AnalysisRepository

open class BaseAnalysisViewModel: ViewModel() {
    internal var repository= AnalysisRepository()
}
