// Stand-in: gives a ShapeableImageView Mb.m_2 as Material's own ShapeAppearanceModel.
package zendesk.messaging.cell

import com.google.android.material.imageview.ShapeableImageView

fun ShapeableImageView.setShapeAppearanceModel(model: Mb.m_2) = setShapeAppearanceModel(model.build())
