/*
 * Exercises each public call of NordenoSessionManager against a StubServer gRPC server started
 * once per class on a free port. Before each test a new manager connects and logs in with user and
 * password, and it is disconnected afterwards, so no channel outlives its test. The server keeps
 * what tests store, so tests that generate documents use their own CDCs and document numbers.
 * Answers are nested maps, which part walks key by key.
 */
package com.py.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrilio.py.servicios.DocHdr;
import com.nordeno.stubs.StubServer;
import com.py.exception.InternalException;

import io.grpc.Server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each public call of NordenoSessionManager against the stand-in SIFEN microservice.
 */
class NordenoSessionManagerTest {

	/**
	 * Document id for tests that need no id of their own; it is the DE Id in the XML and comes
	 * back as the CDC in the invoice data.
	 */
	private static final String CDC = "01800695631001001000000612021112917595714694";
	private static Server stub;
	/**
	 * Replaced before every test, so no state carries over through the manager itself.
	 */
	private NordenoSessionManager manager;

	@BeforeAll
	static void startStub() throws Exception {
		stub = StubServer.start(0);
	}

	@AfterAll
	static void stopStub() {
		stub.shutdownNow();
	}

	/**
	 * An empty token means user and password are used, and a token-only config passes empty user
	 * and password. The port is passed as a string, the form NordenoConfiguration keeps it in.
	 */
	private static NordenoConfiguration config(String user, String password, String token) {
		NordenoConfiguration config = new NordenoConfiguration();
		config.setServicio("localhost");
		config.setPuerto(Integer.toString(stub.getPort()));
		config.setEntidad("ACME");
		config.setUser(user);
		config.setPassword(password);
		config.setToken(token);
		return config;
	}

	/**
	 * Only the CDC, the document number and the receiver email vary. The other values are fixed,
	 * and two of them come back in the invoice test: dNumTim 12345678 as the Integer
	 * numeroTimbrado and dCodSeg 123456789 as the String codigoSeguridad.
	 */
	private static String deXml(String cdc, String numero, String email) {
		return "<rDE xmlns=\"http://ekuatia.set.gov.py/sifen/xsd\"><DE Id=\"" + cdc + "\">"
				+ "<gOpeDE><dCodSeg>123456789</dCodSeg></gOpeDE>"
				+ "<gTimb><iTiDE>1</iTiDE><dNumTim>12345678</dNumTim><dEst>001</dEst><dPunExp>002</dPunExp>"
				+ "<dNumDoc>" + numero + "</dNumDoc><dSerieNum>AB</dSerieNum></gTimb>"
				+ "<gDatGralOpe><dFeEmiDE>2026-12-01T10:00:00</dFeEmiDE>"
				+ "<gDatRec><dEmailRec>" + email + "</dEmailRec></gDatRec></gDatGralOpe></DE></rDE>";
	}

	@BeforeEach
	void connect() {
		manager = new NordenoSessionManager();
		// startConnection must come before login; the login here makes every test begin with a
		// session.
		manager.startConnection(config("facturador", "secreto", ""));
		manager.login();
	}

	@AfterEach
	void disconnect() {
		manager.disconnect();
	}

	/**
	 * Walks nested maps, one key per argument; with no path it returns the answer itself. A
	 * missing key makes the next step throw NullPointerException, and a non-map value throws
	 * ClassCastException, so a changed answer shape fails loudly.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> part(Map<String, Object> answer, String... path) {
		Map<String, Object> node = answer;
		for (String key : path) {
			node = (Map<String, Object>) node.get(key);
		}
		return node;
	}

	/**
	 * Stores a DE and returns its record id, read from payload.registroDE.id as a Long.
	 */
	private long generar(String cdc, String numero, String email) {
		return (Long) part(manager.generarDE(deXml(cdc, numero, email)), "payload", "registroDE").get("id");
	}

	@Test
	void loginWithUserAndPasswordThenWithTheIssuedToken() {
		// A second login on the already logged-in manager still returns a session id and a
		// non-empty jwtToken.
		Map<String, Object> first = manager.login();
		String token = (String) first.get("jwtToken");
		assertFalse(token.isEmpty());

		NordenoSessionManager byToken = new NordenoSessionManager();
		byToken.startConnection(config("", "", token));
		// A manager holding only the token reaches the same session that the password login
		// opened.
		assertEquals(first.get("sessionId"), byToken.login().get("sessionId"));
		byToken.disconnect();
	}

	@Test
	void tlsEnabledOpensWithATlsHandshakeBeforeAnyCredential() throws Exception {
		// A plain TCP listener accepts one connection on another thread, returns the first byte it
		// receives and then closes the connection.
		try (ServerSocket listener = new ServerSocket(0)) {
			CompletableFuture<Integer> firstByte = CompletableFuture.supplyAsync(() -> {
				try (Socket peer = listener.accept()) {
					return peer.getInputStream().read();
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
			NordenoConfiguration tls = config("facturador", "secreto", "");
			tls.setPuerto(Integer.toString(listener.getLocalPort()));
			tls.setTlsEnabled(true);
			NordenoSessionManager secure = new NordenoSessionManager();
			secure.startConnection(tls);

			// With no TLS peer answering, login fails with InternalException; firstByte.get below
			// waits for the read to finish.
			assertThrows(InternalException.class, secure::login);
			secure.disconnect();
			// 0x16 opens a TLS handshake record; a plaintext channel opens with the HTTP/2 preface.
			assertEquals(0x16, firstByte.get());
		}
	}

	@Test
	void generarDEAnswersTheStoredRecordAndTheInvoiceData() {
		// numeroTimbrado is compared as an Integer and codigoSeguridad as a String, so a change of
		// type in the answer fails here.
		Map<String, Object> answer = manager.generarDE(deXml(CDC, "0000001", "cliente@correo.py"));

		Map<String, Object> factura = part(answer, "payload", "datosFactura");
		assertEquals(CDC, factura.get("CDC"));
		assertEquals(12345678, factura.get("numeroTimbrado"));
		assertEquals("0000001", factura.get("numeroDocumento"));
		assertEquals("cliente@correo.py", part(answer, "payload", "email").get("emailCliente"));
		assertEquals("123456789", part(answer, "payload", "sifen").get("codigoSeguridad"));
		assertTrue((Long) part(answer, "payload", "registroDE").get("id") > 0);
	}

	@Test
	void obtenerListaDeFiltersTheStoredDEs() {
		generar("01800695631001002000000712021112917595714695", "0000007", "");
		generar("01800695631001002000000812021112917595714696", "0000008", "");

		// Both documents share timbrado, establishment and point but differ in number, so
		// filtering on 12345678, "001", "002" and "0000008" leaves exactly one DocHdr, the second
		// one.
		Map<String, Object> answer = manager.obtenerListaDe(1, 0, 1, 12345678, "001", "002", "0000008", "", "", "");

		@SuppressWarnings("unchecked")
		List<DocHdr> docs = (List<DocHdr>) answer.get("docHdr");
		assertEquals(1, docs.size());
		assertEquals("01800695631001002000000812021112917595714696", docs.get(0).getCdcId());
	}

	@Test
	void enviarDEPorMailToTheReceiver() {
		long id = generar(CDC, "0000002", "cliente@correo.py");

		// The id is passed as a String. codeStatus 0 and a description naming the id and the email
		// from the DE show that the mail went to the receiver in the XML.
		Map<String, Object> answer = manager.enviarDEPorMail(Long.toString(id));

		assertEquals(0, answer.get("codeStatus"));
		assertEquals("DE " + id + " enviado a cliente@correo.py", answer.get("descripcionStatus"));
	}

	@Test
	void envioDESifenThenConsultaDE() {
		String cdc = "01800695631001001000000312021112917595714697";
		long id = generar(cdc, "0000003", "");

		// Sending by record id, then querying by CDC, must find the same record with the status a
		// sent DE has.
		Map<String, Object> sent = manager.EnvioDESifen(Long.toString(id));
		assertEquals("0260", part(sent, "payload", "sifen", "baseResponseValue").get("dCodRes"));

		Map<String, Object> consulta = manager.ConsultaDESifen(cdc);
		assertEquals(id, part(consulta, "payload", "registroDE").get("id"));
		assertEquals(2, part(consulta, "payload", "operacion").get("codigoEstado"));
	}

	@Test
	void envioLoteDESifenThenConsultaLote() {
		long id = generar("01800695631001001000000412021112917595714698", "0000004", "");
		// One stored id and one, "999999", never stored. The per-id statuses come back in the same
		// order: 2 for the stored one and -1 for the unknown one.
		ArrayList<String> ids = new ArrayList<>(List.of(Long.toString(id), "999999"));

		Map<String, Object> lote = manager.EnvioLoteDESifen(ids);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> statuses = (List<Map<String, Object>>) ((Map<String, Object>) lote.get("payload")).get("datosFactura");
		assertEquals(2, statuses.get(0).get("status"));
		assertEquals(-1, statuses.get(1).get("status"));
		// The batch number queried below is the id of registroLoteDE.
		long nroLote = (Long) part(lote, "payload", "registroLoteDE").get("id");

		Map<String, Object> consulta = manager.ConsultaLoteDESifen(Long.toString(nroLote));
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> consultados = (List<Map<String, Object>>) ((Map<String, Object>) consulta.get("payload")).get("statusIds");
		assertEquals("Aprobado", consultados.get(0).get("dEstRes"));
		// A batch number never issued throws InternalException.
		assertThrows(InternalException.class, () -> manager.ConsultaLoteDESifen("424242"));
	}

	@Test
	void consultaRUCChecksTheCheckDigit() {
		// The two RUCs differ only in the digit after the dash, and their answers differ: 0502
		// against 0500.
		assertEquals("0502", part(manager.ConsultaRUCSifen("80069563-1"), "payload", "sifen", "baseResponseValue").get("dCodRes"));
		assertEquals("0500", part(manager.ConsultaRUCSifen("80069563-2"), "payload", "sifen", "baseResponseValue").get("dCodRes"));
	}

	@Test
	void envioEventoSifenForEachEventKey() {
		String cdc = "01800695631001001000000512021112917595714699";
		generar(cdc, "0000005", "");
		// One field map serves every event kind. It mixes String, Integer and Double values, so
		// each call must accept all three types.
		LinkedHashMap<String, Object> fields = new LinkedHashMap<>();
		fields.put("cdc", cdc);
		fields.put("motivo", "Error en datos");
		fields.put("tipoConformidad", 1);
		fields.put("totalPYG", 150000.5);
		fields.put("establecimiento", "001");
		fields.put("desde", "0000010");
		fields.put("hasta", "0000020");
		fields.put("numeroTimbrado", 12345678);

		List<Long> eventIds = new ArrayList<>();
		// Each event map holds a single key naming the event kind, with the shared fields under
		// it.
		for (String key : List.of("conformidad", "disconformidad", "notificacion", "desconocimiento", "inutilizacion", "cancelacion")) {
			LinkedHashMap<String, Object> evento = new LinkedHashMap<>();
			evento.put(key, fields);
			Map<String, Object> answer = manager.EnvioEventoSifen(evento);
			assertEquals("0600", part(answer, "payload", "sifen", "baseResponseValue").get("dCodRes"));
			eventIds.add((Long) part(answer, "payload", "registroEvento").get("id"));
			if (key.equals("notificacion")) {
				// Only notificacion reports a total: totalPYG 150000.5 appears at the start of
				// estadoResultado.
				assertTrue(part(answer, "payload", "operacion").get("estadoResultado").toString().startsWith("Notificacion total 150000.5"));
			}
		}
		// Six events produce six distinct record ids, so no event reuses another's record.
		assertEquals(6, eventIds.stream().distinct().count());
		// After the events, the DE's codigoEstado reads 3, where a plain send gave 2 in
		// envioDESifenThenConsultaDE.
		assertEquals(3, part(manager.ConsultaDESifen(cdc), "payload", "operacion").get("codigoEstado"));
	}

	@Test
	void validarFirmaDigitalNeedsASignature() {
		// An empty Signature element in the XML-DSig namespace is enough for esValido to be true.
		String signed = "<rDE><DE Id=\"1\"/><Signature xmlns=\"http://www.w3.org/2000/09/xmldsig#\"/></rDE>";
		assertEquals(true, manager.validarFirmaDigital(signed).get("esValido"));

		// Without that element, esValido is false and motivoInvalidez carries a reason.
		Map<String, Object> unsigned = manager.validarFirmaDigital("<rDE><DE Id=\"1\"/></rDE>");
		assertEquals(false, unsigned.get("esValido"));
		assertNotEquals("", unsigned.get("motivoInvalidez"));
	}

	@Test
	void disconnectClosesTheChannel() {
		// Calls after disconnect fail with InternalException. The AfterEach disconnect then runs
		// on an already closed manager, so disconnect must tolerate being called twice.
		manager.disconnect();
		assertThrows(InternalException.class, () -> manager.ConsultaRUCSifen("80069563-1"));
	}

	@Test
	void failuresEndInInternalException() {
		// "anulacion" is none of the six event keys accepted above.
		LinkedHashMap<String, Object> noKnownKey = new LinkedHashMap<>();
		noKnownKey.put("anulacion", new LinkedHashMap<String, Object>());
		assertThrows(InternalException.class, () -> manager.EnvioEventoSifen(noKnownKey));
		// An id with no stored DE behind it.
		assertThrows(InternalException.class, () -> manager.enviarDEPorMail("987654321"));
		// XML with no DE element to read.
		assertThrows(InternalException.class, () -> manager.generarDE("<rDE><sinDE/></rDE>"));

		NordenoSessionManager noCredentials = new NordenoSessionManager();
		// With no user, password or token, login fails.
		noCredentials.startConnection(config("", "", ""));
		assertThrows(InternalException.class, noCredentials::login);
		noCredentials.disconnect();
	}

	@Test
	void convertToBigDecimalRefusesAnUnsupportedNumber() {
		// A Double converts to a BigDecimal equal to "12.5" in value and scale; a BigInteger is
		// refused.
		assertEquals(new BigDecimal("12.5"), manager.convertToBigDecimal(12.5));
		assertThrows(IllegalArgumentException.class, () -> manager.convertToBigDecimal(BigInteger.TEN));
	}

	@Test
	void encoder64EncodesTheFilesContent() {
		// encoder64 reads base.parts.files.content. A String is encoded from its UTF-8 bytes, so ñ
		// counts as two bytes.
		LinkedHashMap<String, Object> files = new LinkedHashMap<>();
		files.put("content", "<DE>ñ</DE>");
		LinkedHashMap<String, Object> parts = new LinkedHashMap<>();
		parts.put("files", files);
		LinkedHashMap<String, Object> base = new LinkedHashMap<>();
		base.put("parts", parts);
		assertEquals(Base64.getEncoder().encodeToString("<DE>ñ</DE>".getBytes(StandardCharsets.UTF_8)), NordenoEncoder.encoder64(base));

		// Replacing content in files changes base too, since the maps are nested by reference. A
		// byte array is encoded as it is: 0x01 0x02 0xFA splits into the six-bit groups 0, 16, 11
		// and 58, giving "AQL6".
		files.put("content", new byte[] {1, 2, (byte) 250});
		assertEquals("AQL6", NordenoEncoder.encoder64(base));
	}
}
