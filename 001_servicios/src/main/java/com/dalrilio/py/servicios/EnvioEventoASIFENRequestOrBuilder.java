package com.dalrilio.py.servicios;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the request message and its builder, so code that takes this type accepts
 * either one. sessionId and transactionID have no has-method, so an unset value reads as zero and
 * cannot be told apart from an explicit zero. Unset strings read as empty, not null.
 */
public interface EnvioEventoASIFENRequestOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The user.
   */
  String getUser();
  /**
   * @return The bytes for user.
   */
  com.google.protobuf.ByteString
      getUserBytes();

  /**
   * @return The password.
   */
  String getPassword();
  /**
   * @return The bytes for password.
   */
  com.google.protobuf.ByteString
      getPasswordBytes();

  /**
   * @return The entidad.
   */
  String getEntidad();
  /**
   * @return The bytes for entidad.
   */
  com.google.protobuf.ByteString
      getEntidadBytes();

  /**
   * @return The sessionId.
   */
  long getSessionId();

  /**
   * @return The jwtToken.
   */
  String getJwtToken();
  /**
   * @return The bytes for jwtToken.
   */
  com.google.protobuf.ByteString
      getJwtTokenBytes();

  /**
   * @return The transactionID.
   */
  long getTransactionID();

  /**
   * @return Whether the eventoCancelacionTrGeVeCan field is set.
   */
  boolean hasEventoCancelacionTrGeVeCan();
  /**
   * @return The eventoCancelacionTrGeVeCan.
   */
  EventoTrGeVeCan getEventoCancelacionTrGeVeCan();
  /**
   * Returns a read view of the nested event without building it. When the field is unset, the
   * getter returns the default instance rather than null, so presence must be decided by
   * hasEventoCancelacionTrGeVeCan.
   */
  EventoTrGeVeCanOrBuilder getEventoCancelacionTrGeVeCanOrBuilder();

  /**
   * @return Whether the eventoInutilizacionTrGeVeInu field is set.
   */
  boolean hasEventoInutilizacionTrGeVeInu();
  /**
   * @return The eventoInutilizacionTrGeVeInu.
   */
  EventoTrGeVeInu getEventoInutilizacionTrGeVeInu();
  /**
   * The remaining event fields follow the same rule: only the has-method shows whether a field was
   * set, since the getters never return null.
   */
  EventoTrGeVeInuOrBuilder getEventoInutilizacionTrGeVeInuOrBuilder();

  /**
   * @return Whether the eventoNotificacionTrGeVeNotRec field is set.
   */
  boolean hasEventoNotificacionTrGeVeNotRec();
  /**
   * @return The eventoNotificacionTrGeVeNotRec.
   */
  EventoTrGeVeNotRec getEventoNotificacionTrGeVeNotRec();
  EventoTrGeVeNotRecOrBuilder getEventoNotificacionTrGeVeNotRecOrBuilder();

  /**
   * @return Whether the eventoConformidadTrGeVeConf field is set.
   */
  boolean hasEventoConformidadTrGeVeConf();
  /**
   * @return The eventoConformidadTrGeVeConf.
   */
  EventoTrGeVeConf getEventoConformidadTrGeVeConf();
  EventoTrGeVeConfOrBuilder getEventoConformidadTrGeVeConfOrBuilder();

  /**
   * @return Whether the eventoDisconformidadTrGeVeDisconf field is set.
   */
  boolean hasEventoDisconformidadTrGeVeDisconf();
  /**
   * @return The eventoDisconformidadTrGeVeDisconf.
   */
  EventoTrGeVeDisconf getEventoDisconformidadTrGeVeDisconf();
  EventoTrGeVeDisconfOrBuilder getEventoDisconformidadTrGeVeDisconfOrBuilder();

  /**
   * @return Whether the eventoDesconocimientoTrGeVeDescon field is set.
   */
  boolean hasEventoDesconocimientoTrGeVeDescon();
  /**
   * @return The eventoDesconocimientoTrGeVeDescon.
   */
  EventoTrGeVeDescon getEventoDesconocimientoTrGeVeDescon();
  EventoTrGeVeDesconOrBuilder getEventoDesconocimientoTrGeVeDesconOrBuilder();

  /**
   * @return Whether the eventoNominacionTrGeVeNom field is set.
   */
  boolean hasEventoNominacionTrGeVeNom();
  /**
   * @return The eventoNominacionTrGeVeNom.
   */
  EventoTrGeVeNom getEventoNominacionTrGeVeNom();
  EventoTrGeVeNomOrBuilder getEventoNominacionTrGeVeNomOrBuilder();
}
