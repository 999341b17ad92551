package fr.torralio.editorial.features.modal.data

import unnamed.ModalActionType
import unnamed.ModalType

// The modal as the page's bridge builds it (ArticleBridgeHandler): the editorial modal under the
// names of its fields there.

fun Modal(
    type: ModalType,
    title: String,
    message: String?,
    actions: List<fr.torralio.editorial.modal.data.ModalAction>,
    closeClickEventAnalyticsData: Map<String, Any>?
): fr.torralio.editorial.modal.data.Modal =
    fr.torralio.editorial.modal.data.Modal(type, title, message, actions, closeClickEventAnalyticsData)

fun ModalAction(
    label: String?,
    type: ModalActionType,
    url: String?,
    clickEventAnalyticsData: Map<String, Any>?
): fr.torralio.editorial.modal.data.ModalAction =
    fr.torralio.editorial.modal.data.ModalAction(label, type, url, clickEventAnalyticsData)
