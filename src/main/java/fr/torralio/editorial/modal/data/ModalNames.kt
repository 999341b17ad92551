package fr.torralio.editorial.modal.data

// The names Modal and ModalAction use for their kinds: the editorial modal's enums.

/** How the modal is shown. */
typealias ModalStyle = unnamed.ModalType

/** What a button of the modal does. */
typealias ModalActionType = unnamed.ModalActionType
